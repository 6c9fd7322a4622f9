/*
 * Stand-in for RxRetrofit's HttpManagerApi (not served). A subclass sets the cache flag, the
 * progress flag, the base URL and the method path, creates its service from getRetrofit() (Retrofit
 * with the scalars converter and the RxJava 1 call adapter) and hands the Observable to doHttpDeal.
 * The request runs on an io thread; its raw body (String or ResponseBody) and the method path reach
 * the listener on the main thread, a failure reaches it as an ApiException. While a request with
 * setShowProgress(true) runs, a CustomDialog shows. Delivery stops when the activity is destroyed.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.subscribers.CustomDialog;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class HttpManagerApi {
    private final HttpOnNextListener onNextListener;
    private final HttpOnNextSubListener onNextSubListener;
    private final RxAppCompatActivity activity;
    private boolean cache;
    private boolean showProgress;
    private String baseUrl;
    private String method;

    public HttpManagerApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity) {
        this.onNextListener = onNextListener;
        this.onNextSubListener = null;
        this.activity = activity;
    }

    public HttpManagerApi(HttpOnNextSubListener onNextSubListener, RxAppCompatActivity activity) {
        this.onNextListener = null;
        this.onNextSubListener = onNextSubListener;
        this.activity = activity;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Retrofit getRetrofit() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (cache && activity != null) {
            client.cache(new Cache(new File(activity.getCacheDir(), "http"), 10 * 1024 * 1024));
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    protected void doHttpDeal(Observable<?> observable) {
        final String method = this.method;
        Observable<String> body = observable.map(o -> {
            if (o instanceof ResponseBody) {
                try {
                    return ((ResponseBody) o).string();
                } catch (IOException e) {
                    throw Exceptions.propagate(e);
                }
            }
            return String.valueOf(o);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (activity != null) {
            body = body.compose(activity.<String>bindUntilEvent(ActivityEvent.DESTROY));
        }
        if (showProgress && activity != null && !activity.isFinishing()) {
            final CustomDialog dialog = new CustomDialog(activity, 0);
            body = body.doOnSubscribe(dialog::show).doOnUnsubscribe(() -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        }
        if (onNextSubListener != null) {
            onNextSubListener.onNext(body, method);
            return;
        }
        body.subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String result) {
                onNextListener.onNext(result, method);
            }

            @Override
            public void onError(Throwable e) {
                onNextListener.onError(new ApiException(e));
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
