/*
 * Builds and sends GET requests for video listings, categories, training camps and collections
 * through the HttpManagerApi base class. Each method sets cache and progress flags, points the
 * base URL at the app server from NetConfig and records a method path. It then creates an
 * HttpGetService proxy from getRetrofit() and passes the resulting Observable to doHttpDeal. The
 * result goes to the listener given to the constructor. Most requests also attach the current
 * login token from AppLoginInfo.
 */
package com.mireza.app.http;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.AppLoginInfo;

import rx.Observable;

public class VideoApi extends HttpManagerApi {

    /**
     * Both constructors only forward to HttpManagerApi: one takes a plain result listener and the
     * other a sub-listener, each with the owning activity.
     */
    public VideoApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    public VideoApi(HttpOnNextSubListener subListener, RxAppCompatActivity rxAppCompatActivity) {
        super(subListener, rxAppCompatActivity);
    }

    public void GetVideoList(String page, String per_page) {
        // Every method sets all flags explicitly because they are instance state on the shared
        // base object. A VideoApi used for GetVideoListWithDialog and then for GetVideoList
        // therefore still turns the progress dialog back off.
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/videos_hot");
        getRetrofit().baseUrl();
        // The token is read from the AppLoginInfo singleton at call time, so a login that happens
        // after this object was built is still picked up.
        Observable ovbservalue = getRetrofit().create(HttpGetService.class).GetVideoList(AppLoginInfo.getInstance().token, page, per_page);
        doHttpDeal(ovbservalue);
    }

    /**
     * Sends the same request as GetVideoList; the only difference is setShowProgress(true).
     */
    public void GetVideoListWithDialog(String page, String per_page) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/videos_hot");
        getRetrofit().baseUrl();
        Observable ovbservalue = getRetrofit().create(HttpGetService.class).GetVideoList(AppLoginInfo.getInstance().token, page, per_page);
        doHttpDeal(ovbservalue);
    }

    /**
     * Takes no paging and no token; the category list is requested without user parameters.
     */
    public void GetVideoCategories() {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/video_categories");
        getRetrofit().baseUrl();
        Observable ovbservalue = getRetrofit().create(HttpGetService.class).GetVideoCategories();
        doHttpDeal(ovbservalue);
    }

    public void getVideoNextCategory() {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/videoNextCategory");
        getRetrofit().baseUrl();
        Observable ovbservalue = getRetrofit().create(HttpGetService.class).getVideoNextCategory();
        doHttpDeal(ovbservalue);
    }

    public void GetVideoTypelist(String id, String page, String per_page) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        // The {id} placeholder stays literal in the method name. The actual id goes to the service
        // as its first argument.
        setMethod("api/app/videos/{id}");
        getRetrofit().baseUrl();
        Observable ovbservalue = getRetrofit().create(HttpGetService.class).GetVideoTypelist(id, page, per_page, AppLoginInfo.getInstance().token);
        doHttpDeal(ovbservalue);
    }

    public void getNextCategoryVideo(String categoryId, String page, String per_page) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/nextCategoryVideo/{id}");
        getRetrofit().baseUrl();
        // Unlike GetVideoTypelist, this request sends no token.
        Observable ovbservalue = getRetrofit().create(HttpGetService.class).getNextCategoryVideo(categoryId, page, per_page);
        doHttpDeal(ovbservalue);
    }

    /**
     * Sends the same request as GetVideoTypelist, with the progress dialog enabled.
     */
    public void GetVideoTypelistWithDialog(String id, String page, String per_page) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/videos/{id}");
        getRetrofit().baseUrl();
        Observable ovbservalue = getRetrofit().create(HttpGetService.class).GetVideoTypelist(id, page, per_page, AppLoginInfo.getInstance().token);
        doHttpDeal(ovbservalue);
    }

    /**
     * No token is attached; talent_id and type are passed through unchanged.
     */
    public void GetTalentVideoList(String talent_id, String page, String per_page, String type) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/videos");
        getRetrofit().baseUrl();
        Observable ovbservalue = getRetrofit().create(HttpGetService.class).GetTalentVideoList(talent_id, page, per_page, type);
        doHttpDeal(ovbservalue);
    }

    /**
     * Paging stays String while belong and status are int. The call appends the token and the two
     * fixed values "APP" and "1" after the caller's arguments.
     */
    public void getTrainCampList(String page, String per_page, String platform, int belong, int status) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/trainCamp");
        getRetrofit().baseUrl();
        Observable ovbservalue = getRetrofit().create(HttpGetService.class).getTrainCampList(page, per_page, platform, belong, status, AppLoginInfo.getInstance().token, "APP", "1");
        doHttpDeal(ovbservalue);
    }

    /**
     * The only method here that takes page and per_page as int; its path also has no api/ prefix.
     */
    public void getSmallVideos(int page, int per_page) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("app/videos/all");
        getRetrofit().baseUrl();
        Observable ovbservalue = getRetrofit().create(HttpGetService.class).getSmallVideos(page, per_page, AppLoginInfo.getInstance().token);
        doHttpDeal(ovbservalue);
    }

    public void getCollectionVideos(String page, String per_page, String categoryId, String Sorts) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("app/videos_collection");
        getRetrofit().baseUrl();
        // The service receives Sorts before categoryId, which is the reverse of this method's
        // parameter order.
        Observable ovbservalue = getRetrofit().create(HttpGetService.class).getCollectionVideos(page,
                per_page,
                Sorts,
                categoryId,
                AppLoginInfo.getInstance().token);
        doHttpDeal(ovbservalue);
    }
}
