/*
 * Wraps the community feed endpoints: posts, replies, likes, stars, follows, praise, sign-ins,
 * user info and topics. Every method runs the same fixed sequence on the inherited HttpManagerApi
 * state: caching off, a progress setting, the base URL from NetConfig, a method string, then a
 * call built from HttpGetService or HttpPostService and passed to doHttpDeal. Unlike MallApi, most
 * methods here take the token as a parameter and do not read it from a login singleton. Each call
 * overwrites the instance's shared settings, so one object can send many requests in sequence.
 */
package com.mireza.app.http;

import android.util.Log;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.mireza.app.base.NetConfig;

public class MomenApi extends HttpManagerApi {

    /**
     * Takes the plain listener; the activity goes to the base class for lifecycle-bound dispatch.
     */
    public MomenApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }


    /**
     * Variant of the constructor above that takes the sub-listener type.
     */
    public MomenApi(HttpOnNextSubListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * 获取热门广场列表
     */
    public void getMomentInfo(String current, String size, String sort, String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/bars");
        getRetrofit().baseUrl();
        // The caller's token is passed straight through, and the fixed platform string "APP" is
        // appended as the last argument.
        doHttpDeal(getRetrofit().create(HttpGetService.class).getMomentInfo(current, size, sort, token, "APP"));
    }

    public void addLike(String id, String addId, String type) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/like/{addId}/{type}");
        getRetrofit().baseUrl();
        // The service receives addId and type first and the id last, a different order from this
        // method's parameters.
        doHttpDeal(getRetrofit().create(HttpPostService.class).addLike(addId, type, id));
    }

    public void deleteLike(String id, String delId, String type) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/like/{delId}/{type}");
        getRetrofit().baseUrl();
        // Same reordering as addLike: delId, then type, then id.
        doHttpDeal(getRetrofit().create(HttpPostService.class).deleteLike(delId, type, id));
    }

    public void addStar(String id, String type, String addId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/star/{addId}");
        getRetrofit().baseUrl();
        // Arguments pass through in the caller's order, while deleteStar below moves its last
        // parameter to the front.
        doHttpDeal(getRetrofit().create(HttpPostService.class).addStar(id, type, addId));
    }

    public void deleteStar(String id, String type, String delId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/star/{delId}");
        getRetrofit().baseUrl();
        // delId goes first and id last; swapping these at the call site would send the wrong value
        // in each slot.
        doHttpDeal(getRetrofit().create(HttpPostService.class).deleteStar(delId, type, id));
    }

    public void getPostbarsAttention(String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/postbars/attention_desc");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpGetService.class).getPostbarsAttention(token));
    }

    public void getRabbitAttention(String current, String size, String token, String city) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/bars/attention");
        getRetrofit().baseUrl();
        // The fixed "APP" string sits between token and city, so the service argument positions do
        // not match this method's parameter list.
        doHttpDeal(getRetrofit().create(HttpGetService.class).getRabbitAttention(current, size, token, "APP", city));
    }


    public void getAnchorAttention(String current, String size, String token, String anchorId, String city) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/bars/anchor");
        getRetrofit().baseUrl();
        // Here "APP" is appended after city, unlike getRabbitAttention, which inserts it before
        // city.
        doHttpDeal(getRetrofit().create(HttpGetService.class).getAnchorAttention(current, size, token, anchorId, city, "APP"));
    }


    public void getPostDetailInfo(String id, String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/bar/{topicId}");
        getRetrofit().baseUrl();
        // The token is sent before the post id, the reverse of this method's parameter order.
        doHttpDeal(getRetrofit().create(HttpGetService.class).getPostDetailInfo(token, id));
    }


    public void barReply(String id, String comment, String token) {
        setCache(false);
        // Writes such as replies, disabling and deletions show the progress indicator, while
        // likes, stars and follows do not.
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/bar_reply");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpPostService.class).barReply(id, comment, token));
    }

    public void disabled(String id, String token) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/bar/{topicId}/disabled");
        getRetrofit().baseUrl();
        // Sends the token, the post id and the fixed platform "APP".
        doHttpDeal(getRetrofit().create(HttpPostService.class).disabled(token, id, "APP"));
    }

    public void delReply(String id, String userId, String topicId) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/bar_reply/{replyId}");
        getRetrofit().baseUrl();
        // The user id is moved ahead of the reply id, and the topic id stays last.
        doHttpDeal(getRetrofit().create(HttpPostService.class).delReply(userId, id, topicId));
    }


    public void delStore(String id, String userId, String topicId) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/bar_storey/{storeId}");
        getRetrofit().baseUrl();
        // Uses the same reordering as delReply: user id, then the storey id, then the topic id.
        doHttpDeal(getRetrofit().create(HttpPostService.class).delStore(userId, id, topicId));
    }

    public void makeFollow(String id, String addId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        // The "make/" prefix keeps this method string distinct from delFollow's, which otherwise
        // shares the same follow path.
        setMethod("make/api/app/follow/{userId}");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpPostService.class).makeFollow(id, addId));
    }

    public void delFollow(String id, String delId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("del/api/app/follow/{userId}");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpPostService.class).deleteFollow(id, delId));
    }

    public void delPraise(String id, String userId, String topicId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        // The "del/" and "add/" prefixes are the only difference between this method string and
        // addPraise's.
        setMethod("del/api/app/bar_reply_praise");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpPostService.class).delBarEvalPraise(id, userId, topicId));
    }

    public void addPraise(String id, String userId, String topicId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("add/api/app/bar_reply_praise");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpPostService.class).makeBarEvalPraise(id, userId, topicId));
    }


    public void getPostBar(String id, String addId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/post_bar/{postBarUserId}");
        getRetrofit().baseUrl();
        // addId goes to the service first and id second, the reverse of this method's parameters.
        doHttpDeal(getRetrofit().create(HttpGetService.class).getPostBar(addId, id));
    }


    public void barSign(String id, String addId) {
        // Logs at error level before dispatch; concatenating with "" turns a null addId into the
        // text "null" instead of failing.
        Log.e("~~~~准备签到~~", addId + "");
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/bar_sign");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpPostService.class).barSign(id, addId));
    }


    public void getUserInfo(String id) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/user");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpGetService.class).getUserInfo(id));
    }


    //热门话题
    public void getHotTopicRunds() {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/posttopics/rands");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpGetService.class).getHotTopicRunds());
    }

    //根据id获取广场信息
    public void getHotSuqareData(String current, String size, String sort, String topic_id) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        // The "topic:" prefix keeps this method string different from getMomentInfo's
        // "api/app/bars", even though both build their calls from the same service interface.
        setMethod("topic:api/app/bars");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpGetService.class).getHotSuqareData(current, size, sort, topic_id, "APP"));
    }

}
