/*
 * Envelope of the older endpoints: an int status, a message and the data; isSuccess is
 * status 200.
 */
package com.mireza.app.net;

public class BaseResponse<T> {
    public int status;
    public String message;
    public T data;

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return status == 200;
    }
}
