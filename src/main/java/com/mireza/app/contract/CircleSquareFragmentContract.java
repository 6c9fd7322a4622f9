/*
 * Contract of the post feeds (square tabs, topic page, my posts): the presenter loads posts, hot
 * topics and topic details and sends likes and collects; the view shows the results.
 */
package com.mireza.app.contract;

import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.model.circle.PosttopicsEntity;
import com.mireza.app.mvp.BaseActivity;

import java.util.List;

public interface CircleSquareFragmentContract {

    interface CircleSquareView {
        void showErr(String msg);

        void refreshMomentView(List<CirclesInfo> list, String requestTime);

        void refreshHotTopic(PosttopicsEntity.PosttopData posttopData);

        void refreshTopicView(List<CirclesInfo> list);

        void refreshAdapter(int position);

        void refreshAdapterByCollect(int position);
    }

    interface CircleSquarePresent {
        void bindActivity(BaseActivity activity);

        void subscribe();

        void unSubscribe();

        void addLike(String token, String addId, String type, CirclesInfo info, int position);

        void delLike(String token, String delId, String type, CirclesInfo info, int position);

        void addCollect(String token, String addId, String type, CirclesInfo info, int position);

        void delCollect(String token, String delId, String type, CirclesInfo info, int position);

        void getMomentData(String token, String page, String pageSize, String topicId);

        void getHotTopicData();

        void getTopicDetail(String token, String topicId, String lastTime, String requestTime);
    }
}
