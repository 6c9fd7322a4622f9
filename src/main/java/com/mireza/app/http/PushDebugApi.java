/*
 * Sends three kinds of push-debug requests: a per-device push, a tag push and an alias push. Each
 * method writes the cache, progress, base-URL and method settings on the inherited HttpManagerApi,
 * creates an HttpPostService from getRetrofit(), and passes the built call to doHttpDeal.
 */
package com.mireza.app.http;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.mireza.app.base.NetConfig;

public class PushDebugApi extends HttpManagerApi {
    public PushDebugApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    public PushDebugApi(HttpOnNextSubListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * All three methods record the same api/jpush method string. They differ only in the
     * HttpPostService method called and the values forwarded, with private_key always first.
     */
    public void debugPush(String private_key, String device_type, String jpush_plat_type, String jpush_user_id) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/jpush");
        getRetrofit().baseUrl();
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpPostService.debugPush(private_key, device_type, jpush_plat_type, jpush_user_id));
    }

    /**
     * Forwards tag_type, tag_id, jpush_message, monitor_id and reach_id unchanged after
     * private_key.
     */
    public void debugtagPush(String private_key, String tag_type, String tag_id, String jpush_message, String monitor_id, String reach_id) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/jpush");
        getRetrofit().baseUrl();
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpPostService.debugtagPush(private_key, tag_type, tag_id, jpush_message, monitor_id, reach_id));
    }

    /**
     * Forwards device_types, alas_plat_type, alas_user_id, push_type and reach_id unchanged after
     * private_key.
     */
    public void debugAlasPush(String private_key, String device_types, String alas_plat_type, String alas_user_id, String push_type, String reach_id) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/jpush");
        getRetrofit().baseUrl();
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpPostService.debugAlasPush(private_key, device_types, alas_plat_type, alas_user_id, push_type, reach_id));
    }
}
