/*
 * Stand-in for RxRetrofit's HttpOnNextSubListener (not served): is handed the request of an
 * HttpManagerApi as an Observable of the raw body (run off the main thread, observed on it, bound
 * to the activity) with the method path, and subscribes to it itself.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

import rx.Observable;

public interface HttpOnNextSubListener {
    void onNext(Observable<String> observable, String method);
}
