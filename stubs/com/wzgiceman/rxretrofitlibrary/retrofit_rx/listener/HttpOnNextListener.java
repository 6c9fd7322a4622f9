/*
 * Stand-in for RxRetrofit's HttpOnNextListener (not served): receives, on the main thread, the raw
 * body of a request made by an HttpManagerApi together with the method path it set, or the failure.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

public interface HttpOnNextListener {
    void onNext(String result, String method);

    void onError(ApiException e);
}
