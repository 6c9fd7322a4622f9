/*
 * Builds and sends the app's address, order preview, order submission, payment, cancellation,
 * logistics and user-info requests through the inherited HttpManagerApi. Every method runs the
 * same sequence: write the cache, progress, base-URL and method settings on the base class, create
 * a Retrofit service interface from getRetrofit(), build the call from the caller's strings, and
 * pass it to doHttpDeal. Each method rewrites all four settings before creating the service, so an
 * earlier call's values never carry over to the next call on the same instance.
 */
package com.mireza.app.http;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.AddressRequestEntity;
import com.mireza.app.model.AppLoginInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderApi extends HttpManagerApi {
    /**
     * Takes the plain listener type; the constructor below takes the sub-listener type. Both hand
     * the listener and the owning activity to the base class.
     */
    public OrderApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    public OrderApi(HttpOnNextSubListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * Unlike the form-style calls below, this sends the whole AddressRequestEntity as a JSON body.
     * Gson serialises the entity's fields and the text is wrapped with an application/json media
     * type, so a field added to the entity appears in the body without any change here.
     */
    public void addAddress(AddressRequestEntity param) {
        setCache(false);
        // Progress stays hidden for address, preview and query calls; only submissions, payments,
        // charging, cancellation, logistics and receipt confirmation pass true.
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/address");
        getRetrofit().baseUrl();
        HttpPostService httpPostService= getRetrofit().create(HttpPostService.class);
        String parm = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),parm);
        doHttpDeal(httpPostService.addAddress(body));
    }

    public void queryAddress(String access_token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/address");
        getRetrofit().baseUrl();
        HttpGetService httpGetService = this.getRetrofit().create(HttpGetService.class);
        this.doHttpDeal(httpGetService.queryAddress(access_token));
    }

    /**
     * The four strings are forwarded unchanged and in the same order. num stays a String, so
     * nothing here checks its range or that it is a number.
     */
    public void orderPreviewSku(String access_token, String sku_id, String num, String legion_id) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/order_preview_sku");
        getRetrofit().baseUrl();
        HttpPostService httpPostService= getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpPostService.orderPreviewSku(access_token,sku_id,num,legion_id));
    }

    /**
     * Records the same method string as orderPreviewSku but builds the call with
     * orderRepresentPreviewSku, with represent_id placed between the token and sku_id.
     */
    public void orderRepresentPreviewSku(String access_token, String represent_id,  String sku_id, String num, String legion_id) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/order_preview_sku");
        getRetrofit().baseUrl();
        HttpPostService httpPostService= getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpPostService.orderRepresentPreviewSku(access_token,represent_id,sku_id,num,legion_id));
    }

    public void orderCartPreview(String access_token, String cart_ids, String legion_id) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/order_cart_preview_sku");
        getRetrofit().baseUrl();
        HttpPostService httpPostService= getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpPostService.orderCartPreview(access_token,cart_ids,legion_id));
    }

    /**
     * All nine strings are forwarded in parameter order, with no defaulting or validation of
     * use_point, order_distrib or any other value.
     */
    public void commitSingleOrder(String access_token,String sku_id, String order_sku_num,
                                  String address_id,String use_point,String order_desc,
                                  String monitor_id,String order_distrib,String legion_id){
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/order_sku");
        getRetrofit().baseUrl();
        HttpPostService httpPostService= getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpPostService.commitSingleOrder(access_token,sku_id,order_sku_num,address_id,use_point,order_desc,monitor_id,order_distrib,legion_id));
    }

    /**
     * Has no order_distrib parameter, unlike commitSingleOrder, and records its own method string;
     * represent_id comes right after the token.
     */
    public void commitSingleRepresentOrder(String access_token, String represent_id, String sku_id,
                                           String order_sku_num, String address_id, String use_point,
                                           String order_desc, String monitor_id, String legion_id){
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/order_sku_represent");
        getRetrofit().baseUrl();
        HttpPostService httpPostService= getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpPostService.commitSingleRepresentOrder(access_token,represent_id,sku_id,order_sku_num,address_id,use_point,order_desc,monitor_id,legion_id));
    }

    /**
     * cart_ids takes the place of sku_id and order_sku_num; the remaining values keep the order
     * used by commitSingleOrder.
     */
    public void commitOrder(String access_token,String cart_ids, String address_id,
                                  String use_point,String order_desc,String monitor_id,
                                  String order_distrib,String legion_id) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/order_cart_sku");
        getRetrofit().baseUrl();
        HttpPostService httpPostService= getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpPostService.commitOrder(access_token,cart_ids,address_id,use_point,order_desc,monitor_id,order_distrib,legion_id));
    }

    public void getUserInfo(String token){
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        this.setMethod("api/app/user");
        this.getRetrofit().baseUrl();
        HttpGetService httpGetService = this.getRetrofit().create(HttpGetService.class);
        this.doHttpDeal(httpGetService.getUserInfo(token));
    }

    /**
     * Records a different method string from getUserInfo, but builds exactly the same getUserInfo
     * service call with the token.
     */
    public void refreshUserInfo(String token){
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        this.setMethod("refresh/app/user");
        this.getRetrofit().baseUrl();
        HttpGetService httpGetService = this.getRetrofit().create(HttpGetService.class);
        this.doHttpDeal(httpGetService.getUserInfo(token));
    }

    /**
     * Calls the five-argument orderPay overload and fills two of its slots itself: the literal
     * "APP" goes right after the token and "0" goes after use_point. Callers therefore supply only
     * the token, order_no and use_point.
     */
    public void newOrderPay(String access_token, String order_no, String use_point) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/order_pay");
        getRetrofit().baseUrl();
        HttpPostService httpPostService= getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpPostService.orderPay(access_token,"APP",order_no,use_point,"0"));
    }
    /**
     * Uses the six-argument orderPay overload and records its own method string; pay_type,
     * legion_password and legion_id are forwarded as given.
     */
    public void orderPay(String access_token, String order_no, String use_point, String pay_type, String legion_password, String legion_id) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("wx/pay/unified");
        getRetrofit().baseUrl();
        HttpPostService httpPostService= getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpPostService.orderPay(access_token,order_no,use_point,pay_type,legion_password,legion_id));
    }

    /**
     * Takes the same six parameters as orderPay and forwards them in the same order; only the
     * method string and the service call differ.
     */
    public void aliPay(String access_token, String order_no, String use_point, String pay_type, String legion_password, String legion_id) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("alipay/pay");
        getRetrofit().baseUrl();
        HttpPostService httpPostService= getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpPostService.aliPay(access_token,order_no,use_point,pay_type,legion_password,legion_id));
    }

    public void chargeOrder(String access_token, String charge_coins) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/charge_order");
        getRetrofit().baseUrl();
        HttpPostService httpPostService= getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpPostService.chargeOrder(access_token,charge_coins));
    }

    /**
     * Appends the literal "APP" as a fifth argument after use_point.
     */
    public void orderPayCheck(String access_token, String pay_total, String pay_orderno, String use_point) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/orderPayCheck");
        getRetrofit().baseUrl();
        HttpPostService httpPostService= getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpPostService.orderPayCheck(access_token,pay_total,pay_orderno,use_point,"APP"));
    }

    /**
     * The {id} placeholder stays in the method string as written; order_id is passed to the
     * service call as its own argument, after the token and before cancel_reason.
     */
    public void orderCancel(String access_token, String order_id, String cancel_reason) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/order_cancel/{id}");
        getRetrofit().baseUrl();
        HttpPostService httpPostService= getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpPostService.orderCancel(access_token,order_id,cancel_reason));
    }

    /**
     * This is the only GET call in this class that shows progress.
     */
    public void orderLogistics(String access_token, String order_id) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/express/{id}");
        getRetrofit().baseUrl();
        HttpGetService httpGetService= getRetrofit().create(HttpGetService.class);
        doHttpDeal(httpGetService.orderLogistics(access_token,order_id));
    }

    /**
     * Reuses the two-argument getPhotoList service method with the token first.
     * PersonHomeApi.getPhotoList uses a four-argument form that takes the id first.
     */
    public void getPost(String access_token, String product_id){
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/product/{id}/post");
        getRetrofit().baseUrl();
        HttpGetService  httpService= getRetrofit().create(HttpGetService .class);
        doHttpDeal(httpService.getPhotoList(access_token,product_id));
    }
    public void orderConfirmReceipt(String access_token, String id){
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/order_confirm_receipt/{id}");
        getRetrofit().baseUrl();
        HttpPostService  httpService= getRetrofit().create(HttpPostService .class);
        doHttpDeal(httpService.orderConfirmReceipt(access_token,id));
    }
    /**
     * Takes no token parameter. The token is read from the AppLoginInfo singleton when the method
     * runs, so the call sends whatever that field holds at that moment, with shop_id first and the
     * literal "APP" last.
     */
    public void getCustom(String shop_id){
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/shop/{shopId}/custom");
        getRetrofit().baseUrl();
        HttpGetService  httpService= getRetrofit().create(HttpGetService .class);

        doHttpDeal(httpService.getCustom(shop_id,AppLoginInfo.getInstance().token,"APP"));
 }
}
