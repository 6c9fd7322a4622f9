/*
 * Fetches a page of product recommendations by writing the cache, progress, base-URL and method
 * settings on the inherited HttpManagerApi, building a call on an HttpGetService, and passing it
 * to doHttpDeal.
 */
package com.mireza.app.http;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.mireza.app.base.NetConfig;

public class RankApi extends HttpManagerApi {
    public RankApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    public RankApi(HttpOnNextSubListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * page and pageSize are Strings forwarded after the token without any bounds check, and
     * progress stays hidden.
     */
    public void getRankList(String access_token,String page, String pageSize) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("/api/app/product_recommends");
        getRetrofit().baseUrl();
        HttpGetService  httpService= getRetrofit().create(HttpGetService .class);
        doHttpDeal(httpService.getRankList(access_token,page,pageSize));
    }
}
