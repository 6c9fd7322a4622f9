/*
 * Handles the network traffic for small videos. It loads video, author, reward-list and comment
 * data, toggles likes, stars and follows, fetches gifts, posts comments and replies, sends
 * rewards, and toggles comment praise. Every method sets cache, progress, base URL and method
 * settings on this instance, gets a Retrofit GET or POST service, and passes one
 * Observable<String> to doHttpDeal, so results arrive through the constructor's listener.
 * Simple calls pass string arguments straight to the service. The comment, reply and reward calls
 * instead turn a parameter object into a JSON request body with Gson. Tokens come from the caller
 * or from the AppLoginInfo singleton, and three methods send nothing when the singleton's token is
 * null or empty.
 */
package com.mireza.app.http;

import android.util.Log;

import com.google.gson.Gson;
import com.qiniu.android.utils.StringUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.EvalVideoParams;
import com.mireza.app.model.VideoReplyParams;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;

/**
 * 小视频API
 */
public class SmallVideoApi extends HttpManagerApi {

    //---- 通过HttpOnNextListener的方式回调---------

    public SmallVideoApi(HttpOnNextListener onNextListener, RxAppCompatActivity context) {
        super(onNextListener, context);
    }

    //---- 通过subscribelistener 的方式回调 ---------

    public SmallVideoApi(HttpOnNextSubListener mSubscriberOnNextListener, RxAppCompatActivity context) {
        super(mSubscriberOnNextListener, context);
    }

    /**
     * 加载小视频详情
     * @param videoId
     */
    public void loadVideoInfo(String videoId, String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("/api/app/video/{id}");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // The video id and the caller's token are passed straight through, with no check that the
        // token is present.
        Observable<String> responseObservable = mService.GetVideoInfo(videoId, token);
        doHttpDeal(responseObservable);
    }

    /**
     * 加载作者详情
     * @param podcastId
     */
    public void loadTalentInfo(String podcastId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("/api/app/talent/{podcastId}");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // Unlike loadVideoInfo, this reads the token from AppLoginInfo when called instead of
        // taking it as a parameter.
        Observable<String> responseObservable = mService.GetTalentInfo(podcastId, AppLoginInfo.getInstance().token);
        doHttpDeal(responseObservable);
    }

    /**
     * 加载打赏榜单
     * @param videoId
     * @param token
     */
    public void loadRewardInfo(String videoId, String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("/api/app/user_rewards");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // This is the two-argument GetAppRewardInfo, keyed by video id. It is not the six-argument
        // user-history overload that RewardApi calls, although both set the same method string.
        Observable<String> responseObservable = mService.GetAppRewardInfo(videoId, token);
        doHttpDeal(responseObservable);
    }

    /**
     * 加载评论数据
     * @param videoId
     */
    public void loadEvalInfo(String videoId, String page, String pageSize, String token) {
        setCache(false);
        // Loading comments turns the progress indicator on. page and pageSize are forwarded as
        // strings without range checks.
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("/api/app/video_evals/{id}");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        Observable<String> responseObservable = mService.GetEvalInfo(videoId, page, pageSize, token);
        doHttpDeal(responseObservable);
    }

    /**
     * 加好评
     * @param token
     * @param addId
     */
    public void addLike(String token, String addId) {
        // addLike never calls setShowProgress, so it keeps whatever progress setting this instance
        // already holds from an earlier call or from the base class.
        setCache(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/like/{addId}");
        getRetrofit().baseUrl();
        HttpPostService mService = getRetrofit().create(HttpPostService.class);
        // The service takes the id before the token, the reverse of this method's parameter order.
        // deleteLike below swaps them the same way.
        Observable<String> responseObservable = mService.addLike(addId, token);
        doHttpDeal(responseObservable);
    }

    /**
     * 删除好评
     * @param token
     * @param delId
     */
    public void deleteLike(String token, String delId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/like/{delId}");
        getRetrofit().baseUrl();
        HttpPostService mService = getRetrofit().create(HttpPostService.class);
        Observable<String> responseObservable = mService.deleteLike(delId, token);
        doHttpDeal(responseObservable);
    }

    /**
     * 加收藏
     * @param token
     * @param type
     * @param addId
     */
    public void addStar(String token, String type, String addId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/star/{addId}");
        getRetrofit().baseUrl();
        HttpPostService mService = getRetrofit().create(HttpPostService.class);
        // Star creation passes token, type and id in the caller's order. deleteStar passes id,
        // type and token, so keep the two orders separate when editing either call.
        Observable<String> responseObservable = mService.addStar(token, type, addId);
        doHttpDeal(responseObservable);
    }

    /**
     * 删除收藏
     * @param token
     * @param delId
     */
    public void deleteStar(String token, String type, String delId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/star/{delId}");
        getRetrofit().baseUrl();
        HttpPostService mService = getRetrofit().create(HttpPostService.class);
        Observable<String> responseObservable = mService.deleteStar(delId, type, token);
        doHttpDeal(responseObservable);
    }

    /**
     * 获取礼物
     * @param token
     * @param userId
     * @param type
     */
    public void getGift(String token, String userId, String type) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/gifts");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // The token, userId and type are forwarded in that order, with no defaults.
        Observable<String> responseObservable = mService.getGift(token, userId, type);
        doHttpDeal(responseObservable);
    }

    /**
     * 添加关注
     * @param userId
     */
    public void makeFollow(String userId) {
        // The user id is logged before any settings are applied.
        Log.e("~添加关注~~~~", userId);
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("make/api/app/follow/{userId}");
        getRetrofit().baseUrl();
        HttpPostService mService = getRetrofit().create(HttpPostService.class);
        // When the singleton's token is null or empty, the service is still created but no
        // Observable is built and doHttpDeal is never called. The listener therefore gets nothing
        // from this call.
        if(!StringUtils.isNullOrEmpty(AppLoginInfo.getInstance().token)) {
            Observable<String> responseObservable = mService.makeFollow(userId, AppLoginInfo.getInstance().token);
            doHttpDeal(responseObservable);
        }
    }

    /**
     * 删除关注
     * @param delId 作者的id
     */
    public void delFollow(String delId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("del/api/app/follow/{userId}");
        getRetrofit().baseUrl();
        HttpPostService mService = getRetrofit().create(HttpPostService.class);
        // delFollow has no such token check and still sends the request with an empty or null
        // token.
        Observable<String> responseObservable = mService.deleteFollow(delId, AppLoginInfo.getInstance().token);
        doHttpDeal(responseObservable);
    }

    /**
     * Holds the request body for userReward. Gson writes its public fields as the JSON keys token,
     * videoId, giftId and rewardMsg. Under Gson's default settings a null field is left out, so a
     * reward with no message produces JSON with no rewardMsg key.
     */
    class RewardReqParams {
        public String token;
        public String videoId;
        public String giftId;
        public String rewardMsg;
    }

    class TokenParam{
        public String token;
    }

    /**
     * 评论小视频
     * @param content
     * @param videoId
     */
    public void vodeoEval(String content, String videoId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/video_eval");
        getRetrofit().baseUrl();
        HttpPostService mService = getRetrofit().create(HttpPostService.class);
        // The comment is built and sent only when a login token exists. The token in the body is
        // copied from AppLoginInfo and is never taken from the caller.
        if(!StringUtils.isNullOrEmpty(AppLoginInfo.getInstance().token)) {
            EvalVideoParams evalVideo = new EvalVideoParams();
            evalVideo.content = content;
            evalVideo.videoId = videoId;
            evalVideo.token = AppLoginInfo.getInstance().token;
            Gson gson = new Gson();
            String ConditionParam = gson.toJson(evalVideo);
            // Gson turns the EvalVideoParams into JSON text, sent with media type
            // application/json. For example, content "nice" and videoId "42" give a body holding
            // those values under content and videoId, plus the token.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), ConditionParam);
            Observable<String> responseObservable = mService.evalVideo(body);
            doHttpDeal(responseObservable);
        }

    }

    /**
     * 回复视频评论
     * @param content
     * @param evalId
     * @param replyId
     */
    public void vodeoReply(String content, String evalId, String replyId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/video_reply");
        getRetrofit().baseUrl();
        HttpPostService mService = getRetrofit().create(HttpPostService.class);
        // The same token check as vodeoEval applies, so without a login no reply is sent and no
        // callback follows.
        if(!StringUtils.isNullOrEmpty(AppLoginInfo.getInstance().token)) {
            VideoReplyParams videoReplyParams = new VideoReplyParams();
            videoReplyParams.content = content;
            videoReplyParams.evalId = evalId;
            videoReplyParams.replyId = replyId;
            // evalId and replyId are both carried in the body as given; neither is checked for
            // null.
            videoReplyParams.token = AppLoginInfo.getInstance().token;
            Gson gson = new Gson();
            String ConditionParam = gson.toJson(videoReplyParams);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), ConditionParam);
            Observable<String> responseObservable = mService.videoReply(body);
            doHttpDeal(responseObservable);
        }

    }

    /**
     * 用户打赏
     * @param token
     * @param videoId
     */
    public void userReward(String token, String giftId, String videoId, String rewardMsg) {
        setCache(false);
        // Unlike the comment and reply calls, the reward takes its token from the caller and is
        // sent even when that token is empty. It also turns the progress indicator on.
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/user_reward");
        getRetrofit().baseUrl();
        RewardReqParams rewardReqParams = new RewardReqParams();
        rewardReqParams.token = token;
        rewardReqParams.giftId = giftId;
        rewardReqParams.videoId = videoId;
        rewardReqParams.rewardMsg = rewardMsg;
        Gson gson = new Gson();
        String ConditionParam = gson.toJson(rewardReqParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), ConditionParam);
        HttpPostService mService = getRetrofit().create(HttpPostService.class);
        Observable<String> responseObservable = mService.userReward(body);
        doHttpDeal(responseObservable);
        // This log line runs right after doHttpDeal returns and does not depend on the response,
        // so it does not show that the reward succeeded.
        Log.e("~~~~", "发送助力 ");
    }

    /**
     * 取消视频评论点赞
     * @param token
     * @param evalId
     */
    public void delVideoEvalPraise(String evalId, String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        // The two praise calls differ only in the "del:" and "add:" method strings and the service
        // method used. Both pass evalId before token, the same order as their own parameters.
        setMethod("del:api/app/video_eval_praise");
        getRetrofit().baseUrl();
        HttpPostService mService = getRetrofit().create(HttpPostService.class);
        Observable<String> responseObservable = mService.delVideoEvalPraise(evalId, token);
        doHttpDeal(responseObservable);
    }

    /**
     * 添加视频评论点赞
     * @param token
     * @param evalId
     */
    public void makeVideoEvalPraise(String evalId, String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("add:api/app/video_eval_praise");
        getRetrofit().baseUrl();
        HttpPostService mService = getRetrofit().create(HttpPostService.class);
        Observable<String> responseObservable = mService.makeVideoEvalPraise(evalId, token);
        doHttpDeal(responseObservable);
    }
}
