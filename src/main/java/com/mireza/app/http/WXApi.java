/*
 * Wraps the WeChat OAuth calls and the app server's account lookup and binding calls, all on top
 * of HttpManagerApi. The first four methods target WeChat's host and the last two target the
 * NetConfig server. The WeChat calls take an authorization code first, then an openid and an
 * access token. Each method sets the cache and progress flags, base URL and method name, creates
 * the HttpGetService proxy and passes the Observable to doHttpDeal.
 */
package com.mireza.app.http;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.mireza.app.base.NetConfig;

import rx.Observable;

/**
 * 微信登录接口
 */
public class WXApi extends HttpManagerApi {
    public WXApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    public WXApi(HttpOnNextSubListener subListener, RxAppCompatActivity rxAppCompatActivity) {
        super(subListener, rxAppCompatActivity);
    }

    public void getAccessToken(String code) {
        setCache(false);
        setShowProgress(false);
        // WeChat's own host (NetConfig's WeChat setting), not the app server.
        setBaseUrl(NetConfig.getInstance().getWxApiUrl());
        setMethod("sns/oauth2/access_token");
        getRetrofit().baseUrl();
        // App id and secret are fixed strings in the code, and the grant type is the constant
        // "authorization_code"; only code varies between calls.
        Observable ovbservalue = getRetrofit().create(HttpGetService.class).getAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, "authorization_code");
        doHttpDeal(ovbservalue);
    }

    /**
     * Sends exactly the same request as getAccessToken; only the name passed to setMethod differs.
     */
    public void getOpenId(String code) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getWxApiUrl());
        setMethod("sns/oauth2/access_token/getOpenId");
        getRetrofit().baseUrl();
        Observable ovbservalue = getRetrofit().create(HttpGetService.class).getAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, "authorization_code");
        doHttpDeal(ovbservalue);
    }

    /**
     * Sends the same getUserInfo request as getWxUserInfo, under a different method name.
     */
    public void getBindInfo(String openid, String access_token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getWxApiUrl());
        setMethod("sns/oauth2/access_token/getNickName");
        getRetrofit().baseUrl();
        Observable ovbservalue = getRetrofit().create(HttpGetService.class).getUserInfo(openid, access_token);
        doHttpDeal(ovbservalue);
    }

    public void getWxUserInfo(String openid, String access_token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getWxApiUrl());
        setMethod("sns/userinfo");
        getRetrofit().baseUrl();
        Observable ovbservalue = getRetrofit().create(HttpGetService.class).getUserInfo(openid, access_token);
        doHttpDeal(ovbservalue);
    }

    public void getUserInfo(String account) {
        setCache(false);
        setShowProgress(false);
        // Switches back to the app server base URL from NetConfig; the request carries only the
        // account string.
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/user/wxapi");
        getRetrofit().baseUrl();
        Observable ovbservalue = getRetrofit().create(HttpGetService.class).getUserInfo(account);
        doHttpDeal(ovbservalue);
    }

    /**
     * Passes the four strings unchanged to bindOpenId; no login token is attached.
     */
    public void bingOpenId(String account, String account_type, String scene, String union_id) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/extract_account");
        getRetrofit().baseUrl();
        Observable observable = getRetrofit().create(HttpGetService.class).bindOpenId(account, account_type, scene, union_id);
        doHttpDeal(observable);
    }
}
