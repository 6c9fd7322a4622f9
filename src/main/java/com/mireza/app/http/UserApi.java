/*
 * Sends the personal-centre requests: several user-profile reads, the category list, the
 * cash-centre score, the unread-notification count, push-client binding, featured products and
 * this week's task record. Each method resets the cache and progress flags, the NetConfig base URL
 * and a method string on this instance. It then creates a Retrofit service and passes the
 * Observable to doHttpDeal, which delivers the result to the constructor's listener. Several
 * methods add fixed strings to the caller's arguments. Three profile reads share one service call
 * and differ only in the method string they set.
 */
package com.mireza.app.http;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.mireza.app.base.NetConfig;

import okhttp3.ResponseBody;
import rx.Observable;

/**
 * 用户个人中心API
 */
public class UserApi extends HttpManagerApi {

    //---- 通过HttpOnNextListener的方式回调---------

    public UserApi(HttpOnNextListener onNextListener, RxAppCompatActivity context){
        super(onNextListener, context);
    }

    //---- 通过subscribelistener 的方式回调 ---------

    public UserApi(HttpOnNextSubListener mSubscriberOnNextListener, RxAppCompatActivity context) {
        super(mSubscriberOnNextListener, context);
    }

    /**
     * 用户信息
     * @param token
     */
    public void getUserInfoinMain(String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/userinMain");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // getUserInfoinMain, getUserInfo and getUserInfoInMefragment all call the same
        // getUserInfo(token) service method, and only the string passed to setMethod differs.
        // Changing that service call changes all three requests.
        Observable<String> responseObservable = mService.getUserInfo(token);
        doHttpDeal(responseObservable);
    }

    /**
     * 获取用户信息
     * @param token
     */
    public void getUserInfo(String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/user");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        Observable<String> responseObservable = mService.getUserInfo(token);
        doHttpDeal(responseObservable);
    }

    /**mefragment 获取用户信息
     * @param token
     */
    public void getUserInfoInMefragment(String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/user/mefragment");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        Observable<String> responseObservable = mService.getUserInfo(token);
        doHttpDeal(responseObservable);
    }

    /**
     * 分类列表
     */
    public void shopNavigationList() {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/shopNavigationList");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // The category list takes no arguments and sends none, not even a token.
        Observable<String> responseObservable = mService.GetChildCategory();
        doHttpDeal(responseObservable); }

    /**
     * 获取用户个人信息
     */
    public void getAppUserInfo() {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/user");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // This sets the same method string as getUserInfo but calls a service method that takes no
        // token.
        Observable<String> responseObservable = mService.getAppUserInfo();
        doHttpDeal(responseObservable);
    }

    /**
     * 查询现金中心数据
     * @param token
     */
    public void getUserCenterScore(String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/user_center_score");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // The second argument is always the fixed string "APP", and the unread-count request below
        // sends the same constant.
        Observable<String> responseObservable = mService.getUserCenterScore(token, "APP");
        doHttpDeal(responseObservable);
    }

    /**
     * 获取未读消息条数
     * @param token
     */
    public void getNotifyReadNum(String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/notify_read_num");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // Only the token varies between calls; "APP" is fixed here as well.
        Observable<String> responseObservable = mService.getNotifyReadNum(token, "APP");
        doHttpDeal(responseObservable);
    }

    /**
     * 绑定registration_id
     */
    public void pushBind(String token,String clientId,String deviceType) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/push_bind");
        getRetrofit().baseUrl();
        HttpPostService mService = getRetrofit().create(HttpPostService.class);
        // token, clientId and deviceType go to the POST service in that order. None of them is
        // checked for null or empty before sending.
        Observable<String> responseObservable = mService.pushBind(token,clientId,deviceType);
        doHttpDeal(responseObservable);
    }

    /**
     * 精选商品
     * @param id
     */
    public void getSelectProductList(String id){
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("/api/selectProduct/{id}");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // The product id is sent with a fixed "1" as the second argument, which callers cannot
        // change.
        Observable<String> responseObservable = mService.getSelectProductList(id,"1");
        doHttpDeal(responseObservable);
    }

    /**
     * 获取本周任务记录
     */
    public void getWeekTaskRecord(String token){
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/week/weekTaskRecord");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // Both extra arguments are fixed, "APP" and "this", so only the token comes from the
        // caller.
        Observable<String> responseObservable = mService.getWeekTaskRecord(token,"APP","this");
        doHttpDeal(responseObservable);
    }
}
