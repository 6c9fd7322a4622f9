/*
 * Wraps the mall and shopping-cart HTTP endpoints. Every public method follows the same fixed
 * sequence on the inherited HttpManagerApi state: turn caching off, choose whether a progress
 * indicator shows, set the base URL from the NetConfig singleton, set a method string, then build
 * the Retrofit call from HttpGetService or HttpPostService and hand it to doHttpDeal. Results go
 * to whichever listener the constructor received. Each call first rewrites the instance's shared
 * settings, so the values in effect are always those of the latest method invoked.
 */
package com.mireza.app.http;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.AddCartParams;
import com.mireza.app.model.AppLoginInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One instance holds a single set of cache, progress, base-URL and method settings, and every
 * request method overwrites all of them before it dispatches.
 */
public class MallApi extends HttpManagerApi {

    /**
     * Takes the plain listener variant; the activity goes to the base class, whose
     * RxAppCompatActivity type lets the request be tied to that activity's lifecycle.
     */
    public MallApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }


    /**
     * Same setup as the other constructor, but takes the HttpOnNextSubListener variant.
     */
    public MallApi(HttpOnNextSubListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * 热门商品列表
     */
    public void GetProductsList(String pageNum, String pageSize) {
        // Listing requests turn caching off and show no progress indicator; the cart and collect
        // writes below switch the indicator on instead.
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        // The method string is set before getRetrofit() and doHttpDeal, so it is already in place
        // when the call is dispatched.
        setMethod("api/app/product_recommends");
        getRetrofit().baseUrl();
        // Page number and size travel as strings and are passed through unchanged, so any
        // formatting or range checks are the caller's job.
        doHttpDeal(getRetrofit().create(HttpGetService.class).GetProductsList(pageNum, pageSize));
    }


    /**
     * 特卖商品列表
     */
    public void GetSpecialProducts(String pageNum, String pageSize) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/product_specials");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpGetService.class).GetSpecialProducts(pageNum, pageSize));
    }

    /**
     * 每周上新
     */
    public void GetSpecialProductsNew(String pageNum, String pageSize) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        // Only this method string differs from GetSpecialProducts; the service call and its
        // arguments are the same ones that method uses.
        setMethod("api/app/product_specials/new");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpGetService.class).GetSpecialProducts(pageNum, pageSize));
    }

    /**
     * 获取二级分类
     */
    public void GetChildCategory() {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/shopNavigationList");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpGetService.class).GetChildCategory());
    }

    /**
     * 根据类型获取商品列表
     *
     * @param id
     * @param pageNum
     * @param pageSize
     */
    public void GetProductsTypeList(String id, String pageNum, String pageSize) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        // The {id} placeholder in this string is never filled in here; the id reaches the request
        // only as an argument to the service method.
        setMethod("api/selectProduct/{id}");
        getRetrofit().baseUrl();
        // The token is read from the AppLoginInfo singleton on every call, so a token stored after
        // login is used by the next request without rebuilding this object.
        String token = AppLoginInfo.getInstance().token;
        doHttpDeal(getRetrofit().create(HttpGetService.class).GetProductsTypeList(id, pageNum, pageSize, token));
    }

    public void getDealerMallData(String id, String pageNum, String pageSize) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/selectProduct/{id}/fxzc");
        getRetrofit().baseUrl();
        String token = AppLoginInfo.getInstance().token;
        // Uses a five-argument overload of GetProductsTypeList, which takes the same inputs as
        // GetProductsTypeList above plus a fixed "1".
        doHttpDeal(getRetrofit().create(HttpGetService.class).GetProductsTypeList(id, pageNum, pageSize, token, "1"));
    }

    /**
     * 获取商品详情
     *
     * @param id 商品id
     */
    public void GetProductDetail(String id, String pageNum) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/sku/{id}");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpGetService.class).GetProductDetail(id, pageNum));
    }

    /**
     * 获取商品详情-商品选择类型
     *
     * @param id 商品id
     */
    public void GetProSelType(String id) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/skus/{id}/product");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpGetService.class).GetProSelType(id));
    }

    /**
     * 商品评价列表
     *
     * @param ProductId 商品id
     * @param pageNum   页码
     * @param pageSize  每页条数
     */
    public void GetGoodsReview(String ProductId, String pageNum, String pageSize) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/goods_review");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpGetService.class).GetGoodsReview(ProductId, pageNum, pageSize));
    }

    /**
     * 添加到购物车
     */
    public void addCart(AddCartParams addCartParams) {
        setCache(false);
        // Cart writes show the progress indicator, which keeps the user aware of a request that
        // changes server state.
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/cart");
        getRetrofit().baseUrl();
        // The whole AddCartParams object is serialized by Gson into a JSON request body with media
        // type application/json, so its field names become the JSON keys.
        doHttpDeal(getRetrofit().create(HttpPostService.class).addCard(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(addCartParams))));
    }

    /**
     * This overload targets a different endpoint from the JSON one above: it sends the topic id,
     * the fixed platform "APP" and the singleton's token as separate arguments instead of a JSON
     * body.
     */
    public void addCart(String topicsId) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/cartTopics");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpPostService.class).cartTopics(topicsId, "APP", AppLoginInfo.getInstance().token));
    }

    /**
     * 查询购物车
     *
     * @param platform
     */
    public void queryCart(String platform) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/cart");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpGetService.class).queryCart(platform));
    }

    public void cartProductCount(String platform) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/cart_product_count");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpGetService.class).cartProductCount(platform));
    }


    /**
     * 删除购物车商品
     *
     * @param platform
     * @param id
     */
    public void deleteCartById(String platform, String id) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/cart_sku/{ids}");
        getRetrofit().baseUrl();
        // The service receives the arguments in the order id, platform, the reverse of this
        // method's parameter order.
        doHttpDeal(getRetrofit().create(HttpPostService.class).deleteCartById(id, platform));
    }

    /**
     * 清空购物车
     *
     * @param platform
     */
    public void clearCartById(String platform) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/cart");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpPostService.class).clearCartById(platform));
    }

    /**
     * 收藏购物车商品
     *
     * @param platform
     * @param id
     */
    public void moveSkuCollect(String platform, String id) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/cart_product_collect");
        getRetrofit().baseUrl();
        doHttpDeal(getRetrofit().create(HttpPostService.class).moveSkuCollect(id, platform));
    }

    /**
     * 收藏商品
     *
     * @param id
     * @param userId
     */
    public void addCollect(String id, String userId) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/star/{addId}");
        getRetrofit().baseUrl();
        // Sends the product id first, the fixed type "PRODUCT", then the user id.
        doHttpDeal(getRetrofit().create(HttpPostService.class).addStar(id, "PRODUCT", userId));
    }

    /**
     * 取消收藏商品
     *
     * @param id
     * @param userId
     */
    public void delCollect(String id, String userId) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/star/{delId}");
        getRetrofit().baseUrl();
        // Unlike addCollect, the user id goes first and the product id last in this service call.
        doHttpDeal(getRetrofit().create(HttpPostService.class).deleteStar(userId, "PRODUCT", id));
    }

    /**
     * 兔子星热门商品列表
     */
    public void GetXSHWList(String order, String pageNum, String pageSize, String title) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/represents_xinshuihaowu");
        getRetrofit().baseUrl();
        // All four arguments, including title, are passed through in the order the method receives
        // them.
        doHttpDeal(getRetrofit().create(HttpGetService.class).GetXSHWList(order, pageNum, pageSize, title));
    }

    public void getPhotoist(String user_id, String pageNum, String pageSize, String addId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/bars/{anchorUserId}/user");
        getRetrofit().baseUrl();
        // addId is moved to the front of the service call, ahead of user_id, pageNum and pageSize.
        doHttpDeal(getRetrofit().create(HttpGetService.class).getPhotoList(addId, user_id, pageNum, pageSize));
    }

    public void getPost(String addId, String pageNum) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/product/{id}/post");
        getRetrofit().baseUrl();
        // Calls the two-argument overload of getPhotoList, so it reaches the service with only
        // addId and pageNum and no page size.
        doHttpDeal(getRetrofit().create(HttpGetService.class).getPhotoList(addId, pageNum));
    }

    public void getCustom(String shopId) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/shop/{shopId}/custom");
        getRetrofit().baseUrl();
        // The shop id is sent together with the singleton's current token and the fixed platform
        // string "APP".
        doHttpDeal(getRetrofit().create(HttpGetService.class).getCustom(shopId, AppLoginInfo.getInstance().token, "APP"));
    }

}
