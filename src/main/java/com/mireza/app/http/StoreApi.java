/*
 * Loads a shop's details and its product list, and adds or removes the shop as a favourite. Each
 * method sets no-cache, no-progress, the NetConfig base URL and a method string on this instance.
 * It then creates a Retrofit service and passes the resulting Observable to doHttpDeal, which
 * reports to the constructor's listener. The favourite calls reuse the general star calls of
 * HttpPostService with the type fixed to "SHOP". They match SmallVideoApi.addStar and deleteStar,
 * except that the caller cannot choose the type.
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
 * 店铺API
 */
public class StoreApi extends HttpManagerApi {

    //---- 通过HttpOnNextListener的方式回调---------

    public StoreApi(HttpOnNextListener onNextListener, RxAppCompatActivity context){
        super(onNextListener, context);
    }

    //---- 通过subscribelistener 的方式回调 ---------

    public StoreApi(HttpOnNextSubListener mSubscriberOnNextListener, RxAppCompatActivity context) {
        super(mSubscriberOnNextListener, context);
    }

    /**
     * 查询店铺信息
     * @param token
     */
    public void getStoreInfo(String storeId, String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/shop/{id}");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // The shop id and the caller's token are sent as given; an empty token is not caught here.
        Observable<String> responseObservable = mService.getStoreInfo(storeId, token);
        doHttpDeal(responseObservable);
    }

    /**
     * 店铺商品列表
     */
    public void getStoreProList(String storeId, String page, String pageSize, String sort, String order, String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/skus/{id}/shop");
        getRetrofit().baseUrl();
        HttpGetService mService = getRetrofit().create(HttpGetService.class);
        // All six strings, including sort and order, go to the service unchanged, and any null or
        // empty value is forwarded as it is.
        Observable<String> responseObservable = mService.getStoreProList(storeId, page,
                                                                pageSize, sort, order, token);
        doHttpDeal(responseObservable);
    }

    /**
     * 添加收藏
     * @param token
     * @param storeId
     */
    public void addCollect(String token, String storeId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/star/{addId}");
        getRetrofit().baseUrl();
        HttpPostService mService = getRetrofit().create(HttpPostService.class);
        // For adding, the arguments run token, type, id, with the type fixed to "SHOP".
        Observable<String> responseObservable = mService.addStar(token, "SHOP", storeId);
        doHttpDeal(responseObservable);
    }

    /**
     * 删除收藏
     * @param token
     * @param storeId
     */
    public void delCollect(String token, String storeId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/star/{delId}");
        getRetrofit().baseUrl();
        HttpPostService mService = getRetrofit().create(HttpPostService.class);
        // For removal the order is id, type, token, the same split as in SmallVideoApi. Swapping
        // them would send the token where the shop id belongs.
        Observable<String> responseObservable = mService.deleteStar(storeId, "SHOP", token);
        doHttpDeal(responseObservable);
    }
}
