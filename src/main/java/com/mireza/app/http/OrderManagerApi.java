/*
 * Lists orders, fetches a single order, and fetches per-status order counts. Each method writes
 * the cache, progress, base-URL and method settings on the inherited HttpManagerApi, builds a call
 * on an HttpGetService created from getRetrofit(), and passes it to doHttpDeal. All three hide
 * progress.
 */
package com.mireza.app.http;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.mireza.app.base.NetConfig;

public class OrderManagerApi extends HttpManagerApi {
    public OrderManagerApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    public OrderManagerApi(HttpOnNextSubListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * status, page and pageSize are forwarded as unchanged Strings, so no paging bounds are
     * checked here. The literal "APP" is appended as the fifth argument.
     */
    public void getOrderList(String access_token,  String status, String page, String pageSize) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/orders");
        getRetrofit().baseUrl();
        HttpGetService httpGetService = getRetrofit().create(HttpGetService.class);
        doHttpDeal(httpGetService.getOrderList(access_token,status,page,pageSize,"APP"));
    }

    /**
     * Same method string and service call as OrderEvaluationApi.getOrderDetail.
     */
    public void getOrderDetail(String access_token, String order_id) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/order/{id}");
        getRetrofit().baseUrl();
        HttpGetService httpGetService = getRetrofit().create(HttpGetService.class);
        doHttpDeal(httpGetService.getOrderDetail(access_token,order_id));
    }

    public void getOrderStatuNum(String access_token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/order_status_num");
        getRetrofit().baseUrl();
        HttpGetService httpGetService = getRetrofit().create(HttpGetService.class);
        doHttpDeal(httpGetService.getOrderStatuNum(access_token));
    }
}
