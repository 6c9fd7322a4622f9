/*
 * Fetches a talent's profile, a user's centre score, a photo list and anchor labels, and adds or
 * removes an anchor blacklist entry. Each method writes the cache, progress, base-URL and method
 * settings on the inherited HttpManagerApi, creates a Retrofit service from getRetrofit(), and
 * passes the built call to doHttpDeal. No method shows progress.
 */
package com.mireza.app.http;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.mireza.app.base.NetConfig;

public class PersonHomeApi extends HttpManagerApi {
    public PersonHomeApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    public PersonHomeApi(HttpOnNextSubListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * The service call takes talent_id before token, which is the reverse of this method's
     * parameter order.
     */
    public void GetTalentInfo(String token, String talent_id) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        this.setMethod("api/app/talent/{id}");
        this.getRetrofit().baseUrl();
        HttpGetService httpGetService = this.getRetrofit().create(HttpGetService.class);
        doHttpDeal(httpGetService.GetTalentInfo(talent_id, token));
    }

    /**
     * Sends no token; anchor_id is the only value passed to getUserCenterScorebyId.
     */
    public void getUserCenterScore(String anchor_id) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        this.setMethod("api/user_center_score/{userId}");
        this.getRetrofit().baseUrl();
        HttpGetService httpGetService = this.getRetrofit().create(HttpGetService.class);
        doHttpDeal(httpGetService.getUserCenterScorebyId(anchor_id));
    }

    /**
     * addAnchorBlack and delAnchorBlack differ only in the prefix of the method string and in the
     * service method called. Their local is named httpGetService, but it holds an HttpPostService.
     */
    public void addAnchorBlack(String access_token, String anchor_userid) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        this.setMethod("add:api/app/anchor_black");
        this.getRetrofit().baseUrl();
        HttpPostService httpGetService = this.getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpGetService.addAnchorBlack(access_token, anchor_userid));
    }

    public void delAnchorBlack(String access_token, String anchor_userid) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        this.setMethod("del:api/app/anchor_black");
        this.getRetrofit().baseUrl();
        HttpPostService httpGetService = this.getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpGetService.delAnchorBlack(access_token, anchor_userid));
    }

    /**
     * The four-argument getPhotoList call takes userId first and the token second, unlike the
     * parameter order of this method.
     */
    public void getPhotoList(String access_token, String userId, String page, String pageSize) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/bars/{anchorUserId}/user");
        getRetrofit().baseUrl();
        HttpGetService  httpService= getRetrofit().create(HttpGetService .class);
        doHttpDeal(httpService.getPhotoList(userId,access_token,page,pageSize));
    }

    public void getAnchorLabels(String access_token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/anchor_label");
        getRetrofit().baseUrl();
        HttpGetService  httpService= getRetrofit().create(HttpGetService .class);
        doHttpDeal(httpService.getAnchorLabels(access_token));
    }
}
