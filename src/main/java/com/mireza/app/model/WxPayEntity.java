/*
 * Response wrapper carrying the WeChat Pay app-payment fields returned for an order.
 */
package com.mireza.app.model;

public class WxPayEntity {
    public WxPayModel data;
    public String status;
    public String message;
    public static class WxPayModel{
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * Preset to Sign=WXPay, so it holds that value unless reassigned.
         */
        public String packageValue="Sign=WXPay";
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
