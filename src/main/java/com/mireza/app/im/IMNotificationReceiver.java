/*
 * Handles IM push notification callbacks. Arrivals are left alone, and clicking a notification
 * that did not come from the admin console opens the chat for the notification's target id.
 */
package com.mireza.app.im;

import android.content.Context;

import com.mireza.app.utils.HelpUtils;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/*
 * 通知回调
 */

public class IMNotificationReceiver extends PushMessageReceiver {

    public IMNotificationReceiver() {
        super();
    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage msg) {
        // Admin-sourced notifications get no click action, yet true is still returned below for
        // them.
        if (!msg.getSourceType().equals(PushNotificationMessage.PushSourceType.FROM_ADMIN)) {//推送上来是管理后台推送的就不做点击处理
            HelpUtils.startIM(context, msg.getTargetId());//收到消息打开对应聊天界面
        }
        // Returns true for every click, whatever the source type.
        return true;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        super.onThirdPartyPushState(pushType, action, resultCode);
    }
}
