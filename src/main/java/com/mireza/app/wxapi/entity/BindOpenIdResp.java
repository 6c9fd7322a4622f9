/*
 * The server's answer to binding a WeChat openid for withdrawals, posted on the EventBus; status
 * 200 means the openid is bound.
 */
package com.mireza.app.wxapi.entity;

public class BindOpenIdResp {

    public int status;
}
