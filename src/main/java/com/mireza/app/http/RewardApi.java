/*
 * Sends the user's reward-history request and the follow and unfollow requests, and reports each
 * result to the listener given to the constructor. Every request method runs the same steps: it
 * sets no-cache, no-progress, the base URL from NetConfig and a method string on this instance. It
 * then gets a Retrofit service from the base class, builds an Observable<String> from it and
 * passes that to doHttpDeal. These settings are instance state, so each call overwrites what the
 * previous call left behind. The follow calls read the login token from the AppLoginInfo singleton
 * instead of taking it as an argument.
 */
package com.mireza.app.http;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.AppLoginInfo;

import okhttp3.ResponseBody;
import rx.Observable;

/**
 * 用户打赏API
 */
public class RewardApi extends HttpManagerApi {

    //---- 通过HttpOnNextListener的方式回调---------

    public RewardApi(HttpOnNextListener onNextListener, RxAppCompatActivity context){
        // Both constructors only forward to HttpManagerApi, and the listener type passed in
        // decides which callback interface receives the responses.
        super(onNextListener, context);
    }

    //---- 通过subscribelistener 的方式回调 ---------

    public RewardApi(HttpOnNextSubListener mSubscriberOnNextListener, RxAppCompatActivity context) {
        super(mSubscriberOnNextListener, context);
    }


    /**
     * 用户打赏记录
     * @param userId
     * @param page
     * @param pageSize
     * @param startTime
     * @param endTime
     * @param type
     */
    public void GetAppRewardInfo(String userId, String page, String pageSize,
                                 String startTime, String endTime, String type) {
        // Every call resets caching and the progress flag, because an earlier call on the same
        // instance may have changed them.
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("/api/app/user_rewards");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // The six strings go to the GET service unchanged and in the same order. Nothing is
        // validated or defaulted here, so null or empty paging and date values reach the service
        // as given.
        Observable<String> responseObservable = mService.GetAppRewardInfo(
                userId,
                page,
                pageSize,
                startTime,
                endTime,
                type
                );
        doHttpDeal(responseObservable);
    }


    /**
     * 添加关注
     * @param userId
     */
    public void makeFollow(String userId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("make/api/app/follow/{userId}");
        getRetrofit().baseUrl();
        HttpPostService mService = getRetrofit().create(HttpPostService.class);
        // The token is read from AppLoginInfo when the method is called. Unlike
        // SmallVideoApi.makeFollow, this version still sends the request when that token is null
        // or empty.
        Observable<String> responseObservable = mService.makeFollow(userId, AppLoginInfo.getInstance().token);
        doHttpDeal(responseObservable);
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
        // The only differences from makeFollow are the method string and the service call. delId
        // is the author being unfollowed, and the token again comes from the singleton.
        Observable<String> responseObservable = mService.deleteFollow(delId, AppLoginInfo.getInstance().token);
        doHttpDeal(responseObservable);
    }

}
