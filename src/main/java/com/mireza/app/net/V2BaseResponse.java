/*
 * Envelope of the V2 endpoints: an int status, a message, the data and the server's time in
 * milliseconds; isSuccess is status 200.
 */
package com.mireza.app.net;

public class V2BaseResponse<T> {
    public int status;
    public String message;
    public T data;
    //服务器时间
    public long currentTimeMillis;

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return status == 200;
    }
}
