/*
 * Contract of the reward (help) list: the presenter loads the rewards and follows or unfollows
 * users; the view shows the list and redraws it after a follow change.
 */
package com.mireza.app.contract;

import com.mireza.app.activity.HelpListActiviy;
import com.mireza.app.model.SmallVideoRewardRspEntity;

public interface RewardContract {

    interface RewardView {
        void refreshRewardList(SmallVideoRewardRspEntity entity);

        void refreshAdapter();

        void showErr(String msg);
    }

    interface RewardPrecent {
        void bindActivity(HelpListActiviy activity);

        void loadRewwardData(String video_id, String podcast_id, String author, String user_id, String token, String post_type);

        void addFocus(String id);

        void unFocus(String id);

        void subscribe();

        void unSubscribe();
    }
}
