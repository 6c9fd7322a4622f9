/*
 * Server addresses. Each getter reads a Java system property, so a run or a test can point the
 * app at any server: mireza.baseUrl for the API, mireza.imageUrl for images and other uploaded
 * files, mireza.uploadHost for the host that receives uploads, mireza.wxApiUrl for WeChat's
 * server (sign-in: code to token, user info), mireza.geocoderUrl for the map service's city
 * look-up (PublishVideoApi.getCityName). The base URL ends with "/" because
 * the endpoints are relative paths; image paths are appended to the image URL as they are.
 */
package com.mireza.app.base;

import java.net.URI;

public class NetConfig {
    public static final String KEY_BASE_URL = "mireza.baseUrl";
    public static final String KEY_IMAGE_URL = "mireza.imageUrl";
    public static final String KEY_UPLOAD_HOST = "mireza.uploadHost";
    public static final String KEY_WX_API_URL = "mireza.wxApiUrl";
    public static final String KEY_GEOCODER_URL = "mireza.geocoderUrl";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    private static final String DEFAULT_WX_API_URL = "https://api.weixin.qq.com/";
    private static final String DEFAULT_GEOCODER_URL = "http://api.map.baidu.com/geocoder";

    private static final NetConfig instance = new NetConfig();

    private NetConfig() {
    }

    public static NetConfig getInstance() {
        return instance;
    }

    //接口地址
    public String getBaseUrl() {
        return System.getProperty(KEY_BASE_URL, DEFAULT_BASE_URL);
    }

    //图片地址，未设置时与接口地址相同
    public String getBaseImageUrl() {
        return System.getProperty(KEY_IMAGE_URL, getBaseUrl());
    }

    //微信接口地址（授权码换 access_token、用户信息）
    public String getWxApiUrl() {
        return System.getProperty(KEY_WX_API_URL, DEFAULT_WX_API_URL);
    }

    //地图服务的地址解析（城市名）
    public String getGeocoderUrl() {
        return System.getProperty(KEY_GEOCODER_URL, DEFAULT_GEOCODER_URL);
    }

    //视频封面
    public String getVedioCoverUrl() {
        return getBaseImageUrl();
    }

    //用户头像
    public String getUserPhotoUrl() {
        return getBaseImageUrl();
    }

    //商品详情图片
    public String getMallDetaiImgUrl() {
        return getBaseImageUrl();
    }

    /**
     * Host and port that uploads go to; without the setting, those of the base URL.
     */
    public String getUploadHost() {
        String host = System.getProperty(KEY_UPLOAD_HOST);
        if (host != null) {
            return host;
        }
        URI uri = URI.create(getBaseUrl());
        return uri.getPort() < 0 ? uri.getHost() : uri.getHost() + ":" + uri.getPort();
    }
}
