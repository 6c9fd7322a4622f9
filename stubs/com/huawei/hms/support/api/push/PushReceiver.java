/*
 * Stand-in for the Huawei push SDK's receiver. No Huawei push service runs here; a broadcast sent to
 * the receiver is turned into its callback: REGISTRATION (extra "device_token") -> onToken,
 * RECEIVE (byte[] extra "msg_data") -> onPushMsg, CLICK / CLICK_BTN -> onEvent, PUSH_STATE
 * (boolean extra "push_state") -> onPushState.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        switch (String.valueOf(intent.getAction())) {
            case "com.huawei.android.push.intent.REGISTRATION":
                onToken(context, extras.getString("device_token"), extras);
                break;
            case "com.huawei.android.push.intent.RECEIVE":
                onPushMsg(context, extras.getByteArray("msg_data"), extras);
                break;
            case "com.huawei.android.push.intent.CLICK":
                onEvent(context, Event.NOTIFICATION_OPENED, extras);
                break;
            case "com.huawei.android.push.intent.CLICK_BTN":
                onEvent(context, Event.NOTIFICATION_CLICK_BTN, extras);
                break;
            case "com.huawei.intent.action.PUSH_STATE":
                onPushState(context, extras.getBoolean("push_state"));
                break;
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
