/*
 * Stand-in for the RongCloud push SDK's notification receiver. No push service runs here; a
 * broadcast sent to the receiver becomes its callback: MESSAGE_ARRIVED / MESSAGE_CLICKED with the
 * extras "targetId" and "sourceType" (a PushSourceType name, default LOCAL_MESSAGE), and
 * THIRD_PARTY_PUSH_STATE with "action" and "resultCode".
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String ACTION_PUSH_STATE = "io.rong.push.intent.THIRD_PARTY_PUSH_STATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        if (action.equals(ACTION_PUSH_STATE)) {
            onThirdPartyPushState(PushType.RONG, intent.getStringExtra("action"), intent.getLongExtra("resultCode", 0));
            return;
        }
        String source = intent.getStringExtra("sourceType");
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("targetId"),
                source == null ? PushNotificationMessage.PushSourceType.LOCAL_MESSAGE
                        : PushNotificationMessage.PushSourceType.valueOf(source));
        if (action.equals(ACTION_ARRIVED)) {
            onNotificationMessageArrived(context, PushType.RONG, message);
        } else if (action.equals(ACTION_CLICKED)) {
            onNotificationMessageClicked(context, PushType.RONG, message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }
}
