/*
 * Loads the videos of followed talents for the video detail screen. The method configures the
 * inherited HttpManagerApi state (no cache, no progress indicator, the NetConfig base URL and the
 * method path), builds the GET call with the signed-in token and passes it to doHttpDeal, which
 * reports to the listener given to the constructor.
 */
package com.mireza.app.http;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.AppLoginInfo;

/**
 * 首页API
 */
public class HomeApi extends HttpManagerApi {

    public HomeApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * 关注的达人动态
     */
    public void getTalentsActives(String page, String pageSize) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/talents_actives");
        getRetrofit().baseUrl();
        HttpGetService httpService = getRetrofit().create(HttpGetService.class);
        doHttpDeal(httpService.getTalentsActives(page, pageSize, AppLoginInfo.getInstance().token));
    }
}
