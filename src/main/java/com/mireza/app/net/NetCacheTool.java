/*
 * Builds one OkHttpClient with a disk cache and a Retrofit Api for the configured base URL, and
 * hands them out through static getters that create the instance on first use. A network
 * interceptor rewrites response caching headers: online, it copies the request's Cache-Control
 * onto the response so the cache follows it; offline, it forces the request to be answered from
 * the cache.
 */
package com.mireza.app.net;

import android.text.TextUtils;
import android.util.Log;

import com.dueeeke.videoplayer.util.NetworkUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.base.NetConfig;
import com.mireza.app.utils.HelpUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetCacheTool {
    private  OkHttpClient okHttpClient ;
    private  Api mAPI ;
    private static volatile NetCacheTool netTool;
    private static Cache sharedCache;
    // 建立时的接口地址：设置换了（另一次运行指向另一个服务）就重建
    private final String baseUrl = NetConfig.getInstance().getBaseUrl();
    private  NetCacheTool(){
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        HttpLoggingInterceptor logger =new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("~~~~~", "缓存网络请求"+message);

                Log.e("NetTool", message);
            }
        });
        // At level NONE the logging interceptor records nothing, so the logger callback above is
        // not reached unless the level is raised.
        logger.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(logger);
        builder.retryOnConnectionFailure(false);
        File cacheFile = new File(HelpUtils.getSDRootPath(), "HttpCache");
        // 1024 * 1024 * 10 = 10,485,760 bytes is the most the disk cache may hold before it evicts
        // entries.
        if (sharedCache == null) {
            sharedCache = new Cache(cacheFile, 1024 * 1024 * 10);
        }
        Cache cache = sharedCache;
        builder.addInterceptor(new LogInterceptor());
        builder.addNetworkInterceptor(new LogInterceptor());
        builder.cache(cache);
        okHttpClient=builder.build();
        mAPI =new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }


    /**
     * The double null check builds the instance once, on the first call, and later calls return it
     * without taking the lock.
     */
    private  static NetCacheTool getHelper(){
        if (netTool==null || !netTool.baseUrl.equals(NetConfig.getInstance().getBaseUrl())){
            synchronized (NetCacheTool.class){
                if (netTool==null || !netTool.baseUrl.equals(NetConfig.getInstance().getBaseUrl())){
                    netTool=new NetCacheTool();
                }
            }
        }
        return netTool;
    }
    public  static Api getApi(){
        return   getHelper().mAPI;
    }
    public static OkHttpClient getClint() {
        return getHelper().okHttpClient;
    }

    /**
     * 取消请求
     */
    public void cancelAll() {
        // Queued and running calls are cancelled separately, so calls still waiting in the
        // dispatcher are stopped as well as those already in flight.
        if (okHttpClient != null) {
            for (Call call : okHttpClient.dispatcher().queuedCalls()) {
                call.cancel();
            }
            for (Call call : okHttpClient.dispatcher().runningCalls()) {
                call.cancel();
            }
        }
    }


    private static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // A network type above 0 is treated as connected.
            if (NetworkUtil.getNetworkType(MyAppliction.getContext()) > 0) {
                Response response = chain.proceed(request);
                String cacheControl = request.cacheControl().toString();
                if (TextUtils.isEmpty(cacheControl)) {
                    return response.newBuilder().build();
                } else {
                    return response.newBuilder()
                            .header("Cache-Control", cacheControl)
                            .removeHeader("Pragma")
                            .build();
                }
            } else {
                // Offline, FORCE_CACHE makes OkHttp answer only from the disk cache, and the
                // response is then marked usable while up to 300 seconds stale.
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                Response response = chain.proceed(request);
                return response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 300)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    }

}
