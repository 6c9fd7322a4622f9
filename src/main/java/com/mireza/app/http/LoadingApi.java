/*
 * Fetches the login-screen and dialog advertisements for a token through GET endpoints declared in
 * HttpGetService. Each method first configures the inherited HttpManagerApi state: no cache, no
 * progress indicator, the base URL from NetConfig, and a method path. It then builds the service
 * and passes the Observable to doHttpDeal, which reports to the listener given to the constructor.
 */
package com.mireza.app.http;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.mireza.app.base.NetConfig;

import rx.Observable;

public class LoadingApi extends HttpManagerApi {

    public LoadingApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity context) {
        super(httpOnNextListener,context);
    }

    public LoadingApi(HttpOnNextSubListener httpOnNextSubListener, RxAppCompatActivity context) {
        super(httpOnNextSubListener,context);
    }

    /**
     * Requests the login advertisement without a progress indicator, so the screen stays usable
     * while it loads.
     */
    public void getLoginAds(String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/login_ads");
        //rx处理
        getRetrofit().baseUrl();
        HttpGetService httpService = getRetrofit().create(HttpGetService.class);
        Observable<String> observable = httpService.getLoginAds(token);
        //进行数据处理
        doHttpDeal(observable);
    }

    /**
     * Same flow as getLoginAds, but it calls getDialogAds and records api/app/dialog_ads as the
     * method path.
     */
    public void getDialogAds(String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/dialog_ads");
        //rx处理
        getRetrofit().baseUrl();
        HttpGetService httpService = getRetrofit().create(HttpGetService.class);
        Observable<String> observable = httpService.getDialogAds(token);
        //进行数据处理
        doHttpDeal(observable);
    }
}
