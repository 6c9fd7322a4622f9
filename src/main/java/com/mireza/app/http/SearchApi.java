/*
 * Sends the search requests: the user's search history, hot searches, a combined search, a search
 * within one type with paging, and clearing the history. Each method sets no-cache, a progress
 * flag, the NetConfig base URL and a method string on this instance. It then creates the needed
 * Retrofit service and passes the resulting Observable to doHttpDeal, which reports to the
 * constructor's listener. The caller always supplies the token; nothing here reads a login
 * singleton. Reads go through HttpGetService, and only clearing the history uses HttpPostService.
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
 * 搜索API
 */
public class SearchApi extends HttpManagerApi {

    //---- 通过HttpOnNextListener的方式回调---------

    public SearchApi(HttpOnNextListener onNextListener, RxAppCompatActivity context){
        super(onNextListener, context);
    }

    //---- 通过subscribelistener 的方式回调 ---------

    public SearchApi(HttpOnNextSubListener mSubscriberOnNextListener, RxAppCompatActivity context) {
        super(mSubscriberOnNextListener, context);
    }

    /**
     * 查询用户搜索记录
     * @param token
     */
    public void getSearchLog(String token) {
        // Reads run with caching and the progress indicator off, and they are reset on every call
        // because the instance may be reused.
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/search_log");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        Observable<String> responseObservable = mService.getSearchLog(token);
        doHttpDeal(responseObservable);
    }

    /**
     * 获取热门搜索
     * @param token
     */
    public void getSearchHot(String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/hot_search");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        Observable<String> responseObservable = mService.getSearchHot(token);
        doHttpDeal(responseObservable);
    }

    /**
     * 全部搜索
     * @param name
     * @param token
     */
    public void indexSearch(String name, String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/index_search");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // Only the name and the token are sent. To search one category with paging, use
        // indexSearchByType.
        Observable<String> responseObservable = mService.indexSearch(name, token);
        doHttpDeal(responseObservable);
    }

    /**
     * 分类型搜索
     * @param name
     * @param token
     */
    public void indexSearchByType(String name, String type, String page, String pageSize, String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/index_search_by_type");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // The type, page and pageSize strings are passed through unchanged, with no range or
        // format check. For example, page "1" and pageSize "20" reach the service exactly as those
        // strings.
        Observable<String> responseObservable = mService.indexSearchByType(name, type, page, pageSize, token);
        doHttpDeal(responseObservable);
    }

    /**
     * 清空搜索历史
     * @param token
     */
    public void clearSearchHot(String token) {
        setCache(false);
        // This is the only call in this class that turns the progress indicator on. The flag stays
        // true on the instance until the next call here sets it back to false.
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/search_log/del");
        getRetrofit().baseUrl();
        // Clearing the history changes server state, so it uses the POST service instead of the
        // GET service used by the reads above.
        HttpPostService mService = getRetrofit().create(HttpPostService.class);
        Observable<String> responseObservable = mService.clearSearchHot(token);
        doHttpDeal(responseObservable);
    }

}
