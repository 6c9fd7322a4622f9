/*
 * Stand-in for RxRetrofit's ApiException (not served): the failure of an HttpManagerApi request
 * (network error, HTTP error status, unreadable body), wrapping its cause.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception;

public class ApiException extends Exception {
    public ApiException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
