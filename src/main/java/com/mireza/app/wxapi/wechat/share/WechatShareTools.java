/*
 * Sends shares to WeChat through the WeChat SDK: a link card to a chat (Friend) or to Moments
 * (Zone), a mini-program card (Mini), or an image. The transaction text travels with the request
 * and comes back with WeChat's answer, so the answer can be matched to what was shared. Without
 * WeChat installed a toast says so and nothing is sent.
 */
package com.mireza.app.wxapi.wechat.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.mireza.app.base.MyAppliction;
import com.mireza.app.base.NetConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WechatShareTools {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String MINI_PROGRAM_ID = "YOUR_WECHAT_MINI_PROGRAM_ID";
    private static final int THUMB_SIZE = 150;

    public enum SharePlace {
        Friend, Zone, Mini
    }

    public static void shareURL(WechatShareModel model, SharePlace place) {
        shareURL(model, place, String.valueOf(System.currentTimeMillis()));
    }

    public static void shareURL(WechatShareModel model, SharePlace place, String transaction) {
        WXMediaMessage message;
        if (place == SharePlace.Mini) {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = NetConfig.getInstance().getBaseUrl();
            miniProgram.userName = MINI_PROGRAM_ID;
            miniProgram.path = model.url;
            message = new WXMediaMessage(miniProgram);
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = model.url;
            message = new WXMediaMessage(webpage);
        }
        message.title = model.title;
        message.description = model.description;
        message.thumbData = model.thumbData;
        send(message, place, transaction);
    }

    /**
     * The image goes as it is; a 150 by 150 copy is its thumbnail.
     */
    public static void shareImage(Bitmap bitmap, SharePlace place, String transaction) {
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        message.thumbData = out.toByteArray();
        send(message, place, transaction);
    }

    private static void send(WXMediaMessage message, SharePlace place, String transaction) {
        Context context = MyAppliction.getContext();
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端！", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(APP_ID);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = message;
        req.scene = place == SharePlace.Zone ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
