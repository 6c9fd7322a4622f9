/*
 * Drives the video detail screen: each user action creates or reuses an HTTP API wrapper, passing
 * this object as the listener and the activity as context, and fires a request. Every response
 * comes back through onNext, keyed by a method string. onNext parses the JSON with fastjson into a
 * response entity and sends success to the view or activity and failure to showErr. Login state is
 * read from the AppLoginInfo singleton. After a follow change the talent panel is reloaded from
 * activity.videoInfo, so that object must already be set.
 */
package com.mireza.app.present;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.vondear.rxtool.view.RxToast;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.activity.NewVideoDetailActivity;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.constant.Constants;
import com.mireza.app.contract.NewVideoDetailContract;
import com.mireza.app.http.HomeApi;
import com.mireza.app.http.MomenApi;
import com.mireza.app.http.OrderApi;
import com.mireza.app.http.SmallVideoApi;
import com.mireza.app.http.VideoApi;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.DeleteFollowRspEntity;
import com.mireza.app.model.EvalReplyRspEntity;
import com.mireza.app.model.EvalVideoRspEntity;
import com.mireza.app.model.HelpGiftRspEntity;
import com.mireza.app.model.LikeRspEntity;
import com.mireza.app.model.SmallVideoEvalsRspEntity;
import com.mireza.app.model.SmallVideoInfoRspEntity;
import com.mireza.app.model.SmallVideoRewardRspEntity;
import com.mireza.app.model.SmallVideoTalentRspEntity;
import com.mireza.app.model.UserInfoRspEntity;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.model.malldetail.PostTypeEntity;

/**
 * One instance serves as both the screen's presenter and the callback for every API wrapper it
 * creates, so all responses funnel into onNext.
 */
public class NewVideoDetailActivtyPrecent implements NewVideoDetailContract.VideoDetailPrecent, HttpOnNextListener {
    /**
     * Created on first use and then kept for all later video list requests.
     */
    private VideoApi mVideoApi;
    /**
     * Replaced by a fresh wrapper on almost every call; the comment-praise methods use whichever
     * instance was created last.
     */
    private SmallVideoApi mSmallVideoApi;
    private HomeApi mHomeApi;
    /**
     * Created on first use by addCollect or delCollect and kept afterwards.
     */
    private MomenApi mMomentApi;

    /**
     * Replaced on every getUserInfo or getPost call.
     */
    private OrderApi mOrderApi;

    /**
     * Used as the context for every API wrapper and as a direct target for video, talent, reward
     * and comment results; its videoInfo is read after follow changes.
     */
    private NewVideoDetailActivity activity;
    /**
     * Receives list results, error messages and the comment, gift and user-info outcomes.
     */
    private NewVideoDetailContract.VideoDetailView mView;


    /**
     * No API wrapper is built here; each request method creates its own on demand.
     */
    public NewVideoDetailActivtyPrecent(NewVideoDetailActivity activity, NewVideoDetailContract.VideoDetailView mView) {
        this.activity = activity;
        this.mView = mView;
    }

    @Override
    public void loadVideoEval(String postId, String content) {
        // A new wrapper is created even when the login check below fails, so later praise calls
        // still find an instance.
        mSmallVideoApi = new SmallVideoApi(this, activity);
        // With a null or empty token, a login-first toast is shown and no request is sent; a
        // successful post comes back as "api/app/video_eval".
        if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
            mSmallVideoApi.vodeoEval(content, postId);
        } else {
            RxToast.showToast("请首先登陆。");
        }
    }

    @Override
    public void loadVideoReplay(String videoId, String evalId, String content) {
        mSmallVideoApi = new SmallVideoApi(this, activity);
        // Same login gate as for comments; the result key "api/app/video_reply" triggers a comment
        // reload.
        if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
            mSmallVideoApi.vodeoReply(content, evalId, null);
        } else {
            RxToast.showToast("请首先登陆。");
        }
    }

    @Override
    public void loadVideoInfo(String videoId) {
        mSmallVideoApi = new SmallVideoApi(this, activity);
        // This call is not gated on login; the current token, possibly empty, is sent as it is.
        mSmallVideoApi.loadVideoInfo(videoId, AppLoginInfo.getInstance().token);
    }

    @Override
    public void loadTalentInfo(String tid) {
        mSmallVideoApi = new SmallVideoApi(this, activity);
        // Also called from onNext after a follow or unfollow succeeds, which refreshes the follow
        // state shown for the talent.
        mSmallVideoApi.loadTalentInfo(tid);
    }

    @Override
    public void loadRewardInfo(String id) {
        mSmallVideoApi = new SmallVideoApi(this, activity);
        // If the reward response has status "401", onNext shows no error; any other failure is
        // shown.
        mSmallVideoApi.loadRewardInfo(id, AppLoginInfo.getInstance().token);
    }

    @Override
    public void loadEvalInfo(String videoId, String token, int page, int pageSize) {
        mSmallVideoApi = new SmallVideoApi(this, activity);
        // Numeric paging is turned into strings for the request, for example page 2 and pageSize
        // 20 become "2" and "20".
        mSmallVideoApi.loadEvalInfo(videoId, token, String.valueOf(page), String.valueOf(pageSize));
    }

    @Override
    public void addLike(String videoid, String token) {
        mSmallVideoApi = new SmallVideoApi(this, activity);
        // Both a successful like and a successful unlike end in mView.refreshDetail.
        mSmallVideoApi.addLike(token, videoid);
    }

    @Override
    public void deleteLike(String videoid, String token) {
        mSmallVideoApi = new SmallVideoApi(this, activity);
        mSmallVideoApi.deleteLike(token, videoid);
    }

    @Override
    public void addStar(String videoId, String token, String postType) {
        mSmallVideoApi = new SmallVideoApi(this, activity);
        // Starring through SmallVideoApi returns the server message as a toast on success. A
        // separate MomenApi-based path exists in addCollect.
        mSmallVideoApi.addStar(token, postType, videoId);

    }

    @Override
    public void deleteStar(String videoId, String token, String postType) {
        mSmallVideoApi = new SmallVideoApi(this, activity);
        mSmallVideoApi.deleteStar(token, postType, videoId);
    }

    @Override
    public void getGift(String videoId, String token, String postType) {
        mSmallVideoApi = new SmallVideoApi(this, activity);
        // The result is handled under "api/app/gifts" and shown through showHelpGift.
        mSmallVideoApi.getGift(videoId, token, postType);
    }

    @Override
    public void makefllow(String id) {
        mSmallVideoApi = new SmallVideoApi(this, activity);
        // On success, onNext reloads talent info with activity.videoInfo.podcastId.
        mSmallVideoApi.makeFollow(id);
    }

    @Override
    public void delfllow(String id) {
        mSmallVideoApi = new SmallVideoApi(this, activity);
        mSmallVideoApi.delFollow(id);
    }

    @Override
    public void userReward(String token, String giftId, String videoId, String rewardMsg) {
        mSmallVideoApi = new SmallVideoApi(this, activity);
        // The result key "api/app/user_reward" shows doHelpSuccess; a failure with an empty
        // message falls back to a fixed insufficient-balance text.
        mSmallVideoApi.userReward(token, giftId, videoId, rewardMsg);
    }

    @Override
    public void delVideoEvalPraise(String evalId, String token) {
        // Depends on an earlier SmallVideoApi-backed call having set mSmallVideoApi. Its response
        // key is deliberately ignored in onNext.
        mSmallVideoApi.delVideoEvalPraise(evalId, token);
    }

    @Override
    public void makeVideoEvalPraise(String evalId, String token) {
        // Same precondition as delVideoEvalPraise: a SmallVideoApi must already exist from an
        // earlier call.
        mSmallVideoApi.makeVideoEvalPraise(evalId, token);
    }

    @Override
    public void getUserInfo(String token) {
        mOrderApi = new OrderApi(this, activity);
        // onNext stores the raw response in MyPreferences before parsing it, and may clear login
        // info on a "401" or a disabled-account message.
        mOrderApi.getUserInfo(token);
    }

    @Override
    public void getPost(String mid, String type) {
        mOrderApi = new OrderApi(this, activity);
        // Handled under "api/app/product/{id}/post" and passed to refreshPost.
        mOrderApi.getPost(mid, type);
    }

    /**
     * Both branches issue the same request with a fixed page size of "10". Page 3, for example, is
     * sent as "3" and "10"; only the wrapper creation differs.
     */
    @Override
    public void getVedioData(int page) {
        if (mVideoApi != null) {
            mVideoApi.GetVideoListWithDialog(String.valueOf(page), "10");
        } else {
            mVideoApi = new VideoApi(this, activity);
            mVideoApi.GetVideoListWithDialog(String.valueOf(page), "10");
        }
    }

    @Override
    public void GetVideoTypelist(String type, int page) {
        // Reuses or creates the shared VideoApi; the category type is passed through and the page
        // size is always "10".
        if (mVideoApi != null) {
            mVideoApi.GetVideoTypelistWithDialog(type, String.valueOf(page), "10");
        } else {
            mVideoApi = new VideoApi(this, activity);
            mVideoApi.GetVideoTypelistWithDialog(type, String.valueOf(page), "10");
        }
    }

    @Override
    public void getNextCategoryVideo(String type, int page) {
        // Its response key "api/nextCategoryVideo/{id}" is handled together with the hot and
        // per-id video lists.
        if (mVideoApi != null) {
            mVideoApi.getNextCategoryVideo(type, String.valueOf(page), "10");
        } else {
            mVideoApi = new VideoApi(this, activity);
            mVideoApi.getNextCategoryVideo(type, String.valueOf(page), "10");
        }

    }

    @Override
    public void getFansVideos(String page, String pageSize) {
        // HomeApi is created once and kept; paging values arrive already as strings and are not
        // converted. The result key "api/app/talents_actives" goes to refreshListVideo.
        if (mHomeApi != null) {
            mHomeApi.getTalentsActives(page, pageSize);
        } else {
            mHomeApi = new HomeApi(this, activity);
            mHomeApi.getTalentsActives(page, pageSize);
        }

    }

    @Override
    public void getTalentVideos(String videoId, String podcastId, String page, String pageSize) {
        // Paging strings are forwarded unchanged together with the video and podcast ids.
        if (mVideoApi != null) {
            mVideoApi.GetTalentVideoList(videoId, podcastId, page, pageSize);
        } else {
            mVideoApi = new VideoApi(this, activity);
            mVideoApi.GetTalentVideoList(videoId, podcastId, page, pageSize);
        }
    }

    /**
     * A failure reported here is passed to the view as an error message.
     */
    @Override
    public void onError(ApiException e) {
        mView.showErr(e.getMessage());
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    /**
     * The method key names the request that produced resulte. Keys must match the literal strings
     * the API wrappers report, and an unmatched key is ignored. Success means status equals
     * Constants.RequestCode.Success; any other status goes to the else branch.
     */
    @Override
    public void onNext(String resulte, String method) {
        switch (method) {
            case "api/app/talents_actives":
                // The anonymous TypeReference subclass keeps the full generic type so fastjson can
                // build the entity; the same pattern repeats in every case below.
                VideoListRspEntity newactiverEntity = JSONObject.parseObject(resulte, new TypeReference<VideoListRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(newactiverEntity.status)) {
                    mView.refreshListVideo(newactiverEntity);
                } else {
                    mView.showErr(newactiverEntity.message);
                }
                break;
            case "app/videos/all":
                VideoListRspEntity listname = JSONObject.parseObject(resulte, new TypeReference<VideoListRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(listname.status)) {
                    mView.refreshListVideo(listname);
                } else {
                    mView.showErr(listname.message);
                }
                break;
            case "/api/app/video/{id}":
                // Video detail results go to the activity itself rather than to mView, and errors
                // are shown by the activity as well.
                SmallVideoInfoRspEntity smallVideoRspEntity = JSONObject.parseObject(resulte, new TypeReference<SmallVideoInfoRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(smallVideoRspEntity.status)) {
                    activity.refreshSmallVideo(smallVideoRspEntity);
                } else {
                    activity.showErr(smallVideoRspEntity.message);
                }
                break;
            case "/api/app/talent/{podcastId}":
                SmallVideoTalentRspEntity smallVideoTalentRspEntity = JSONObject.parseObject(resulte, new TypeReference<SmallVideoTalentRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(smallVideoTalentRspEntity.status)) {
                    activity.refreshTalent(smallVideoTalentRspEntity);
                } else {
                    activity.showErr(smallVideoTalentRspEntity.message);
                }
                break;
            case "/api/app/user_rewards":
                SmallVideoRewardRspEntity smallVideoRewardRspEntity = JSONObject.parseObject(resulte, new TypeReference<SmallVideoRewardRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(smallVideoRewardRspEntity.status)) {
                    activity.refreshRewardVideo(smallVideoRewardRspEntity);
                } else {
                    // A "401" status is dropped without any message; other failure statuses show
                    // the server message.
                    if (!"401".equals(smallVideoRewardRspEntity.status)) {
                        mView.showErr(smallVideoRewardRspEntity.message);
                    }
                }
                break;
            case "/api/app/video_evals/{id}":
                SmallVideoEvalsRspEntity smallVideoEvalsRspEntity = JSONObject.parseObject(resulte, new TypeReference<SmallVideoEvalsRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(smallVideoEvalsRspEntity.status)) {
                    activity.refreshEvalsVideo(smallVideoEvalsRspEntity);
                } else {
                    mView.showErr(smallVideoEvalsRspEntity.message);
                }
                break;
            // Add and delete likes use distinct keys but react the same way, by reloading the
            // detail.
            case "api/app/like/{addId}":
                LikeRspEntity addlikeRspEntity = JSONObject.parseObject(resulte, new TypeReference<LikeRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(addlikeRspEntity.status)) {
                    mView.refreshDetail();
                } else {
                    mView.showErr(addlikeRspEntity.message);
                }
                break;
            case "api/app/like/{delId}":
                LikeRspEntity delLikeRspEntity = JSONObject.parseObject(resulte, new TypeReference<LikeRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(delLikeRspEntity.status)) {
                    mView.refreshDetail();
                } else {
                    mView.showErr(delLikeRspEntity.message);
                }
                break;
            case "api/app/star/{addId}":
                LikeRspEntity addStarRspEntity = JSONObject.parseObject(resulte, new TypeReference<LikeRspEntity>() {
                });
                // On success the server's own message text is shown as a toast instead of
                // refreshing any view.
                if (Constants.RequestCode.Success.equals(addStarRspEntity.status)) {
                    RxToast.showToast(addStarRspEntity.message);
                } else {
                    mView.showErr(addStarRspEntity.message);
                }
                break;
            case "api/app/star/{delId}":
                LikeRspEntity delStarRspEntity = JSONObject.parseObject(resulte, new TypeReference<LikeRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(delStarRspEntity.status)) {
                    RxToast.showToast(delStarRspEntity.message);
                } else {
                    mView.showErr(delStarRspEntity.message);
                }
                break;
            case "make/api/app/follow/{userId}":
                // Parsed as SmallVideoEvalsRspEntity although only status and message are read.
                // Success re-fetches talent info, which reads activity.videoInfo.podcastId, so
                // videoInfo must be non-null here.
                SmallVideoEvalsRspEntity makeFollowRsp = JSONObject.parseObject(resulte, new TypeReference<SmallVideoEvalsRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(makeFollowRsp.status)) {
                    loadTalentInfo(activity.videoInfo.podcastId);
                } else {
                    mView.showErr(makeFollowRsp.message);
                }
                break;
            case "del/api/app/follow/{userId}"://删除关注
                DeleteFollowRspEntity delFollowRsp = JSONObject.parseObject(resulte, new TypeReference<DeleteFollowRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(delFollowRsp.status)) {
                    loadTalentInfo(activity.videoInfo.podcastId);
                } else {
                    mView.showErr(delFollowRsp.message);
                }
                break;
            case "api/app/video_eval":
                EvalVideoRspEntity evalVideoRspEntity = JSONObject.parseObject(resulte, new TypeReference<EvalVideoRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(evalVideoRspEntity.status)) {
                    // The posted comment from the response data is passed to the view for adding
                    // to the list.
                    mView.addNewComment(evalVideoRspEntity.data);
                } else {
                    mView.showErr(evalVideoRspEntity.message);
                }
                break;
            case "api/app/video_reply":
                EvalReplyRspEntity evalReplyRspEntity = JSONObject.parseObject(resulte, new TypeReference<EvalReplyRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(evalReplyRspEntity.status)) {
                    // The comment list is reloaded first, then the view is told the reply
                    // succeeded, so reply UI resets after fresh data is requested.
                    mView.loadNewComment();
                    mView.replySuccess();
                } else {
                    mView.showErr(evalReplyRspEntity.message);
                }
                break;
            case "api/app/gifts":
                HelpGiftRspEntity helpGiftRspEntity = JSONObject.parseObject(resulte, new TypeReference<HelpGiftRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(helpGiftRspEntity.status)) {
                    mView.showHelpGift(helpGiftRspEntity);
                } else {
                    mView.showErr(helpGiftRspEntity.message);
                }
                break;
            case "api/app/user_reward":
                HelpGiftRspEntity helpSuc = JSONObject.parseObject(resulte, new TypeReference<HelpGiftRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(helpSuc.status)) {
                    mView.doHelpSuccess(helpSuc.data);
                } else {
                    // An empty server message is replaced with a fixed insufficient-balance text,
                    // so the user always sees a reason.
                    if (!TextUtils.isEmpty(helpSuc.message)) {
                        mView.showErr(helpSuc.message);
                    } else {
                        mView.showErr("帐户狮宝余额不足");
                    }
                }
                break;
            case "api/app/user":
                // The raw JSON is cached before parsing, even when the status is a failure.
                MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_USER_INFO, resulte);
                UserInfoRspEntity userInfoRspEntity = JSONObject.parseObject(resulte, new TypeReference<UserInfoRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(userInfoRspEntity.status)) {
                    mView.loadUserInfo(userInfoRspEntity.data.user);
                } else if (userInfoRspEntity.status.equals("401")) {
                    AppLoginInfo.getInstance().clearAppInfo();
                } else {
                    mView.showErr(userInfoRspEntity.message);
                    // Besides showing the error, a message containing the disabled keyword also
                    // clears stored login info.
                    if (!TextUtils.isEmpty(userInfoRspEntity.message) && userInfoRspEntity.message.contains("禁用")) {
                        AppLoginInfo.getInstance().clearAppInfo();
                    }
                }
                break;
            case "api/app/product/{id}/post":
                PostTypeEntity info = JSONObject.parseObject(resulte, new TypeReference<PostTypeEntity>() {
                });
                if (Constants.RequestCode.Success.equals(info.status)) {
                    mView.refreshPost(info);
                } else {
                    mView.showErr(info.message);
                }
                break;

            // Three list endpoints share one handler because each returns a VideoListRspEntity for
            // refreshListVideo.
            case "api/app/videos_hot":
            case "api/app/videos/{id}":
            case "api/nextCategoryVideo/{id}":
                VideoListRspEntity listhot = JSONObject.parseObject(resulte, new TypeReference<VideoListRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(listhot.status)) {
                    mView.refreshListVideo(listhot);
                } else {
                    mView.showErr(listhot.message);
                }
                break;
            case "api/app/videos":
            case "app/videos_collection":
                VideoListRspEntity list = JSONObject.parseObject(resulte, new TypeReference<VideoListRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(list.status)) {
                    mView.refreshListVideo(list);
                } else {
                    mView.showErr(list.message);
                }
                break;

            case "api/trainCamp":
                VideoListRspEntity trainlist = JSONObject.parseObject(resulte, new TypeReference<VideoListRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(trainlist.status)) {
                    mView.refreshListVideo(trainlist);
                } else {
                    mView.showErr(trainlist.message);
                }
                break;

            // Comment praise results are matched but intentionally produce no UI update.
            case "add:api/app/video_eval_praise":
            case "del:api/app/video_eval_praise":
                break;
        }

    }

    @Override
    public void addCollect(String videoId, String token, String postType) {
        // The moment API is built lazily once and then shared by add and delete collect.
        if (mMomentApi == null) {
            mMomentApi = new MomenApi(this, activity);
        }
        mMomentApi.addStar(videoId, token, postType);
    }

    @Override
    public void delCollect(String videoId, String token, String postType) {
        if (mMomentApi == null) {
            mMomentApi = new MomenApi(this, activity);
        }
        mMomentApi.deleteStar(videoId, token, postType);
    }


    @Override
    public void getXlyVedioData(String podcastId, String userId, String token, int type, int pageIndex) {
        // Uses the shared VideoApi; type and pageIndex go through as ints, unlike the string
        // paging elsewhere.
        if (mVideoApi == null) {
            mVideoApi = new VideoApi(this, activity);
        }
        mVideoApi.getTrainCampList(podcastId, userId, token, type, pageIndex);
    }

    @Override
    public void getSmallVideos(int page, int pageSize) {
        if (mVideoApi == null) {
            mVideoApi = new VideoApi(this, activity);
        }
        // Paging stays numeric and is passed straight to the shared VideoApi.
        mVideoApi.getSmallVideos(page, pageSize);
    }

    @Override
    public void getCollectionVideos(String podcastId, String previousId, String token, String pageSize) {
        // Paging here uses previousId as a cursor together with pageSize, rather than a page
        // number.
        if (mVideoApi == null) {
            mVideoApi = new VideoApi(this, activity);
        }
        mVideoApi.getCollectionVideos(podcastId, previousId, token, pageSize);
    }

}
