/*
 * Fetches one article's details by id through a GET service and passes the Observable to
 * doHttpDeal, which reports to the constructor's listener. Like the other request classes, it
 * first resets the cache and progress flags, the base URL and a method string on this instance.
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
 * 文章API
 */
public class SubApi extends HttpManagerApi {

    //---- 通过HttpOnNextListener的方式回调---------

    public SubApi(HttpOnNextListener onNextListener, RxAppCompatActivity context){
        super(onNextListener, context);
    }

    //---- 通过subscribelistener 的方式回调 ---------

    public SubApi(HttpOnNextSubListener mSubscriberOnNextListener, RxAppCompatActivity context) {
        super(mSubscriberOnNextListener, context);
    }

    /**
     * 文章详情
     */
    public void getSub(String articleId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/get_article/{id}");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // The article id is the only argument, so no token goes with this request and a null id is
        // not checked here.
        Observable<String> responseObservable = mService.getSub(articleId);
        doHttpDeal(responseObservable);
    }
}
