/*
 * Drives the phone and WeChat login flows and the user-info requests, all on the inherited
 * HttpManagerApi. Every public method sets cache, progress, base URL and method path before it
 * asks for the Retrofit service, then usually passes the resulting Observable to doHttpDeal so the
 * constructor's listener gets the reply. The SMS endpoints receive a JSON body that Gson
 * serializes from one of the small parameter classes, while bindPhone, WXLogin and the user-info
 * calls pass plain fields or a token. The usual order is sendSmsCaptcha and then phoneNumberLogin
 * with the received code.
 */
package com.mireza.app.http;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.AppLoginInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class LoginApi extends HttpManagerApi {

    public LoginApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity context) {
        super(httpOnNextListener,context);
    }

    public LoginApi(HttpOnNextSubListener httpOnNextSubListener, RxAppCompatActivity context) {
        super(httpOnNextSubListener,context);
    }

    // 发送登录验证码，参数 PhoneNumber
    public void sendSmsCaptcha(String phoneNumber) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("app/phone_number_login/sms");
        //rx处理
        getRetrofit().baseUrl();
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        final PhoneNumberParams params = new PhoneNumberParams();
        params.phoneNumber = phoneNumber;
        // Gson serializes the object into a JSON body such as {"phoneNumber":"13800000000"} and
        // sends it as application/json. The JSON key therefore comes from the field name in
        // PhoneNumberParams.
        Observable<String> observable = httpService.sendSmsCaptcha(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)));
        //进行数据处理
        doHttpDeal(observable);
    }

    // 参数 PhoneNumber 和 SMSCaptcha
    public void phoneNumberLogin(String phoneNumber, String smsCaptcha) {
        setCache(false);
        // Shows the progress indicator because this request completes the login, unlike the
        // captcha request.
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("app/phone_number_login");
        //rx处理
        getRetrofit().baseUrl();
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        // The token field of SmsCaptchaParams is never set here. Gson skips null fields by
        // default, so the body contains only phoneNumber and smsCaptcha.
        final SmsCaptchaParams params = new SmsCaptchaParams();
        params.phoneNumber = phoneNumber;
        params.smsCaptcha = smsCaptcha;
        Observable<String> observable = httpService.phoneNumberLogin(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)));
        //进行数据处理
        doHttpDeal(observable);
    }

    public void bindPhone(String phoneNumber, String smsCaptcha) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("app/user_phone");
        //rx处理
        getRetrofit().baseUrl();
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        // The token is read from the AppLoginInfo singleton rather than taken as an argument, so a
        // user must already be logged in before binding a phone.
        Observable<String> observable = httpService.bindPhone(
                AppLoginInfo.getInstance().token,
                phoneNumber,
                smsCaptcha);
        //进行数据处理
        doHttpDeal(observable);
    }



    public void WXLogin(String openId, String unionId, String userName, String headImage, String sex) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("app/we_chart_login");
        //rx处理
        getRetrofit().baseUrl();
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        final WXLoginParams params = new WXLoginParams();
        params.openId = openId;
        params.unionId = unionId;
        params.userName = userName;
        params.headImage = headImage;
        params.sex = sex;
        RequestBody route =RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(params));
        // The WeChat profile goes out as form fields taken directly from the arguments.
        Observable<String> observable = httpService.WXLogin(openId, unionId, userName, headImage, sex);
        //进行数据处理
        doHttpDeal(observable);
    }

    // 获取用户信息
    public void GetUserInfo(String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("app/user");
        //rx处理
        getRetrofit().baseUrl();
        HttpGetService httpService = getRetrofit().create(HttpGetService.class);
        Observable<String> observable = httpService.GetUserInfo(token);
        //进行数据处理
        doHttpDeal(observable);
    }

    /**
     * Holds the JSON shape for the login-captcha request. Gson maps its field names one-to-one to
     * body keys.
     */
    class PhoneNumberParams {
        public String phoneNumber;
    }

    /**
     * Holds the JSON shape for the phone-login request. Fields left null are omitted from the
     * serialized body.
     */
    class SmsCaptchaParams {
        public String phoneNumber;
        public String smsCaptcha;
        public String token;
    }


    // 修改用户信息（只创建请求，不发送）
    public void putModifyUserInfo(String token, String nickName, String headImage, String userPs) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("app/user");
        //rx处理
        getRetrofit().baseUrl();
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        httpService.putModifyUserInfo(token, nickName, headImage, userPs);
    }

    class ModifyPhoneNumberParams {
        public String token;
        public String phoneNumber;
    }

    /**
     * Lists the WeChat profile fields sent at login.
     */
    class WXLoginParams {
        public String userName;
        public String headImage;
        public String openId;
        public String unionId;
        public String sex;
    }

    // 发送修改手机号验证码
    public void modifySmsCaptcha(String phoneNumber, String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("app/user_phone/sms");
        //rx处理
        getRetrofit().baseUrl();
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        final ModifyPhoneNumberParams params = new ModifyPhoneNumberParams();
        params.phoneNumber = phoneNumber;
        params.token = token;
        // The token travels inside the JSON body, giving {"token":...,"phoneNumber":...} for
        // api/app/user_phone/sms, instead of being sent as a query or form field.
        Observable<String> observable = httpService.bindPhoneGetSms(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)));
        //进行数据处理
        doHttpDeal(observable);
    }

    // 修改用户手机号(绑定手机)，不发送请求
    public void putModifyUserPhone(String token, String phoneNumber, String smsCaptcha) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("app/user_phone");
        //rx处理
        getRetrofit().baseUrl();
        HttpGetService httpService = getRetrofit().create(HttpGetService.class);
    }



    // 【已登录】获取已登录用户的信息
    public void getUserInfo(String token) {
        setCache(false);
        setShowProgress(false);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/user/login");
        //rx处理
        getRetrofit().baseUrl();
        HttpGetService httpService = getRetrofit().create(HttpGetService.class);
        // Differs from GetUserInfo only in case and target: this one calls
        // HttpGetService.getUserInfo and records api/app/user/login, while GetUserInfo records
        // app/user.
        Observable<String> observable = httpService.getUserInfo(token);
        //进行数据处理
        doHttpDeal(observable);
    }

}
