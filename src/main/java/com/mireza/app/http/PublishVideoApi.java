/*
 * Handles the requests around publishing videos and related lookups: the video list, video
 * categories, the upload key and prefop info, posting a video's details as JSON, city lookup, and
 * fetching represent and SKU records. Each method writes the cache, progress, base-URL and method
 * settings on the inherited HttpManagerApi, creates a Retrofit service from getRetrofit(), and
 * builds the call from its arguments. Two of the calls, GetVideoList and uploadVideoInfo, take
 * their token or body from other objects instead of plain strings.
 */
package com.mireza.app.http;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.mireza.app.activity.ThirdActivity;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.VideoParams;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishVideoApi extends HttpManagerApi {
    public PublishVideoApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    public PublishVideoApi(HttpOnNextSubListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * The token is read from the AppLoginInfo singleton at call time, so the request carries
     * whatever that field holds then. page and pageSize are forwarded as given.
     */
    public void GetVideoList(String page, String pageSize) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/videos");
        getRetrofit().baseUrl();
        HttpGetService  httpService= getRetrofit().create(HttpGetService .class);
        String access_token = AppLoginInfo.getInstance().token;
        doHttpDeal(httpService.GetVideoList(access_token,page,pageSize));
    }

    /**
     * Sends no token or other argument; the request is defined entirely by the method string and
     * getCatagorie.
     */
    public void loadCatagorie() {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("/api/app/video_categories");
        getRetrofit().baseUrl();
        HttpGetService  httpService= getRetrofit().create(HttpGetService .class);
        doHttpDeal(httpService.getCatagorie());
    }

    public void loadUploadKey() {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("/api/qiniu/token");
        getRetrofit().baseUrl();
        HttpGetService service= getRetrofit().create(HttpGetService.class);
        doHttpDeal(service.getUploadKey("video","vframe/jpg/offset/0"));
    }

    /**
     * id is forwarded unchanged as getPrefop's only argument.
     */
    public void loadPrefoInfo(String id) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("/api/qiniu/prefop");
        getRetrofit().baseUrl();
        HttpGetService service= getRetrofit().create(HttpGetService.class);
        doHttpDeal(service.getPrefop(id));
    }

    /**
     * Like OrderApi.addAddress, this serialises the whole VideoParams object with Gson into an
     * application/json body, so the body includes every field Gson writes for it.
     */
    public void uploadVideoInfo(VideoParams videoParams) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/video");
        getRetrofit().baseUrl();
        HttpPostService httpPostService= getRetrofit().create(HttpPostService.class);
        String parm =new Gson().toJson(videoParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),parm);
        doHttpDeal(httpPostService.uploadAppVideoInfo3(body));
    }

    public void loadShot(String url, String parm) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("/loadShot");
        getRetrofit().baseUrl();
        HttpPostService httpPostService= getRetrofit().create(HttpPostService.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(parm));
    }

    /**
     * Passes the geocoder URL of the setting (NetConfig.getGeocoderUrl) as the first argument of getCityName, then the format
     * "json", the caller's address, and the ThirdActivity.BAIDUMAP_AK constant.
     */
    public void getCityName(String address) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("/getCityName");
        getRetrofit().baseUrl();
        HttpGetService httpgetService= getRetrofit().create(HttpGetService.class);
        doHttpDeal(httpgetService.getCityName(NetConfig.getInstance().getGeocoderUrl(),"json",address, ThirdActivity.BAIDUMAP_AK));

    }
    /**
     * representNo is forwarded after the token; the {representId} placeholder is left in the
     * method string as written.
     */
    public void getRepresentbyRNId(String access_token, String representNo){
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/represent/{representId}");
        getRetrofit().baseUrl();
        HttpGetService httpgetService= getRetrofit().create(HttpGetService.class);
        doHttpDeal(httpgetService.getRepresentbyRNId(access_token,representNo));
    }
    /**
     * Same shape as getRepresentbyRNId, but with its own method string and the getSkuByRNId
     * service call.
     */
    public  void getSkuByRNId(String access_token,String representNo){
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/sku/{skuId}");
        getRetrofit().baseUrl();
        HttpGetService httpgetService= getRetrofit().create(HttpGetService.class);
        doHttpDeal(httpgetService.getSkuByRNId(access_token,representNo));
    }
    /**
     * Identical to OrderApi.getPost.
     */
    public void getPost(String access_token,String product_id){
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/product/{id}/post");
        getRetrofit().baseUrl();
        HttpGetService  httpService= getRetrofit().create(HttpGetService .class);
        doHttpDeal(httpService.getPhotoList(access_token,product_id));
    }
}
