/*
 * Requests an order's details, posts several reviews at once, and fetches an upload key. Each
 * method writes the cache, progress, base-URL and method settings on the inherited HttpManagerApi,
 * creates a Retrofit service from getRetrofit(), and hands the built call to doHttpDeal. None of
 * these calls shows progress.
 */
package com.mireza.app.http;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.mireza.app.base.NetConfig;

public class OrderEvaluationApi extends HttpManagerApi {
    public OrderEvaluationApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    public OrderEvaluationApi(HttpOnNextSubListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    public void getOrderDetail(String access_token, String order_id) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/order/{id}");
        getRetrofit().baseUrl();
        HttpGetService httpGetService = getRetrofit().create(HttpGetService.class);
        doHttpDeal(httpGetService.getOrderDetail(access_token,order_id));
    }

    /**
     * comment_msg_array arrives as one String, so any array must already be encoded into it by the
     * caller. It is sent between the token and skuId.
     */
    public void multiCommentOrder(String access_token, String comment_msg_array, String skuId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/goods_review_arr");
        getRetrofit().baseUrl();
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpPostService.multiCommentOrder(access_token,comment_msg_array,skuId));
    }

    /**
     * Takes no token and sends two fixed strings, "video" and a second literal. This method is
     * identical to PublishVideoApi.loadUploadKey.
     */
    public void loadUploadKey() {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("/api/qiniu/token");
        getRetrofit().baseUrl();
        HttpGetService service= getRetrofit().create(HttpGetService.class);
        doHttpDeal(service.getUploadKey("video","vframe/jpg/offset/0"));
    }
}
