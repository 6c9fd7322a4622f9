/*
 * Contract of the video detail screen: the presenter sends the video, comment, like, collect,
 * follow, gift, reward and list requests; the view receives lists, comments, gifts, the user and
 * the linked post, and errors.
 */
package com.mireza.app.contract;

import com.mireza.app.model.HelpGiftRspEntity;
import com.mireza.app.model.SmallVideoEvalsRspEntity;
import com.mireza.app.model.UserInfoRspEntity;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.model.malldetail.PostTypeEntity;

/**
 * Pairs the screen's view callbacks with the presenter requests that feed them.
 */
public interface NewVideoDetailContract {

    interface VideoDetailView {
        void refreshListVideo(VideoListRspEntity entity);

        void showErr(String msg);

        void refreshDetail();

        /**
         * addNewComment receives one comment, while loadNewComment takes no argument.
         */
        void addNewComment(SmallVideoEvalsRspEntity.Eval eval);

        void loadNewComment();

        void replySuccess();

        void showHelpGift(HelpGiftRspEntity entity);

        void doHelpSuccess(HelpGiftRspEntity.HelpData data);

        void loadUserInfo(UserInfoRspEntity.UserInfo user);

        void refreshPost(PostTypeEntity entity);
    }

    interface VideoDetailPrecent {
        /**
         * A new comment names the post and its text.
         */
        void loadVideoEval(String postId, String content);

        /**
         * A reply also names the comment it answers, by evalId.
         */
        void loadVideoReplay(String videoId, String evalId, String content);

        void loadVideoInfo(String videoId);

        void loadTalentInfo(String tid);

        void loadRewardInfo(String id);

        /**
         * Paged by an int page number and page size.
         */
        void loadEvalInfo(String videoId, String token, int page, int pageSize);

        void addLike(String videoid, String token);

        void deleteLike(String videoid, String token);

        /**
         * addStar/deleteStar and addCollect/delCollect take the same parameters: video id, token
         * and postType.
         */
        void addStar(String videoId, String token, String postType);

        void deleteStar(String videoId, String token, String postType);

        void getGift(String videoId, String token, String postType);

        /**
         * The follow calls take only an id, with no token.
         */
        void makefllow(String id);

        void delfllow(String id);

        void userReward(String token, String giftId, String videoId, String rewardMsg);

        void delVideoEvalPraise(String evalId, String token);

        void makeVideoEvalPraise(String evalId, String token);

        void getUserInfo(String token);

        void getPost(String mid, String type);

        void getVedioData(int page);

        void GetVideoTypelist(String type, int page);

        void getNextCategoryVideo(String type, int page);

        /**
         * This list call and getTalentVideos take their page values as strings, unlike the int
         * pages of getVedioData.
         */
        void getFansVideos(String page, String pageSize);

        void getTalentVideos(String videoId, String podcastId, String page, String pageSize);

        void addCollect(String videoId, String token, String postType);

        void delCollect(String videoId, String token, String postType);

        void getXlyVedioData(String podcastId, String userId, String token, int type, int pageIndex);

        void getSmallVideos(int page, int pageSize);

        /**
         * Pages by previousId, the id to continue after, rather than by page number.
         */
        void getCollectionVideos(String podcastId, String previousId, String token, String pageSize);

        /**
         * subscribe and unSubscribe come as a pair around the presenter's use.
         */
        void subscribe();

        void unSubscribe();
    }
}
