/*
 * Starts a WeChat app payment through the WeChat SDK. init sets up the shared instance for an app
 * id; doPay reads the signed order the server returned (the JSON of its WxPayModel: appid,
 * partnerid, prepayid, packageValue, noncestr, timestamp, sign) and hands it to WeChat. Failures
 * known before WeChat is reached come back at once: 1 when WeChat is missing or too old for
 * payment, 2 when the order lacks a field. WeChat's own answer is handed to onResp by the
 * activity that receives it.
 */
package com.mireza.app.wxapi.wechat.pay;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatPay {

    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private static WechatPay instance;

    private final IWXAPI api;
    private WXPayResultCallBack callback;

    private WechatPay(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        api.registerApp(appId);
    }

    public static void init(Context context, String appId) {
        instance = new WechatPay(context, appId);
    }

    public static WechatPay getInstance() {
        return instance;
    }

    public void doPay(String payParam, WXPayResultCallBack callback) {
        this.callback = callback;
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            callback.onError(NO_OR_LOW_WX);
            return;
        }
        PayReq req = new PayReq();
        try {
            JSONObject param = new JSONObject(payParam);
            req.appId = param.getString("appid");
            req.partnerId = param.getString("partnerid");
            req.prepayId = param.getString("prepayid");
            req.packageValue = param.optString("packageValue", "Sign=WXPay");
            req.nonceStr = param.getString("noncestr");
            req.timeStamp = param.getString("timestamp");
            req.sign = param.getString("sign");
        } catch (JSONException e) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        api.sendReq(req);
    }
}
