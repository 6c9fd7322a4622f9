/*
 * Builds, on first use and again whenever the base URL setting changes, one Retrofit Api on NetConfig's base URL. Plain strings come back as they
 * are, everything else through Gson; calls return RxJava 2 Observables, and the one method that
 * returns an RxJava 1 Observable gets its own call adapter. Many V2 endpoints carry no token of
 * their own, so every request carries the signed-in user's token in a "token" header.
 */
package com.mireza.app.net;

import android.text.TextUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.NetConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetTool {
    private static Api mAPI;
    private static String mBaseUrl;

    public static synchronized Api getApi() {
        String baseUrl = NetConfig.getInstance().getBaseUrl();
        // 地址设置变化后重新创建
        if (mAPI == null || !baseUrl.equals(mBaseUrl)) {
            mBaseUrl = baseUrl;
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .build();
            mAPI = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return mAPI;
    }

    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = AppUserInfo.getInstance().token;
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("token", token).build();
            }
            return chain.proceed(request);
        }
    }
}
