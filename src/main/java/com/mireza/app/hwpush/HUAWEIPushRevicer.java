/*
 * Receives Huawei push callbacks and forwards them as Intents to callbacks kept in a static list.
 * Tokens become ACTION_TOKEN Intents. Connection state, notification events and message parse
 * failures become ACTION_UPDATEUI Intents carrying a "log" extra. Pass-through messages that parse
 * as JPushReceiverEntity are shown as a system notification and are not forwarded. callBack
 * delivers each Intent under CALLBACK_LOCK, in registration order. Callers stay in the static list
 * until they call unRegisterPushCallback.
 */
package com.mireza.app.hwpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.huawei.hms.support.api.push.PushReceiver;
import com.mireza.app.model.videodetail.JPushReceiverEntity;
import com.mireza.app.utils.HelpUtils;

import java.util.ArrayList;
import java.util.List;

/*
    desc: 华为推送接收
 */
public class HUAWEIPushRevicer extends PushReceiver {
    /**
     * Guards pushCallbacks for registering, unregistering and dispatch. Because the lock is
     * reentrant, a callback must not register or unregister from inside onReceive: the list would
     * change while callBack iterates it.
     */
    private static final Object CALLBACK_LOCK = new Object();
    /**
     * Duplicates are allowed: registering the same callback twice makes it fire twice, and each
     * unregister removes only one occurrence.
     */
    private static List<IPushCallback> pushCallbacks = new ArrayList<>();

    public static final String TAG = "HuaweiPushRevicer";
    public static final String ACTION_UPDATEUI = "action.updateUI";
    public static final String ACTION_TOKEN = "action.updateToken";

    public interface IPushCallback {
        void onReceive(android.content.Intent intent);
    }

    /**
     * Register push callback
     *
     * @param callback
     */
    public static void registerPushCallback(IPushCallback callback) {
        synchronized (CALLBACK_LOCK) {
            pushCallbacks.add(callback);
        }
    }

    /**
     * Unregister push callback
     *
     * @param callback
     */
    public static void unRegisterPushCallback(IPushCallback callback) {
        synchronized (CALLBACK_LOCK) {
            pushCallbacks.remove(callback);
        }
    }

    /**
     * 接收Push token，并通知回调
     *
     * @param context 上下文
     * @param token   token
     * @param extras  扩展信息
     */
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        Log.e("huaweipush onToken：", token);
        android.content.Intent intent = new android.content.Intent();
        intent.setAction(ACTION_TOKEN);
        // The token travels under an extra key equal to the action string itself.
        intent.putExtra(ACTION_TOKEN, token);
        callBack(intent);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        Log.e("huaweipush onPushMsg：", "接收消息");
        try {
            // Any exception in decoding, parsing or showing the notification falls to the catch
            // block. There it is reported to the callbacks as a log Intent.
            String content = new String(msg, "UTF-8");
            JPushReceiverEntity entity = JSONObject.parseObject(content, new TypeReference<JPushReceiverEntity>() {
            });
            HelpUtils.showNotification(context, entity.message,content);

        } catch (Exception e) {
            // 解析失败则通过回调上报日志
            android.content.Intent intent = new android.content.Intent();
            intent.setAction(ACTION_UPDATEUI);
            intent.putExtra("log", "Receive push pass message, exception:" + e.getMessage());
            callBack(intent);

        }
        // Returns false whether the message was shown or failed to parse.
        return false;
    }

    /**
     * 接收通知点击或者通知栏按钮点击事件
     *
     * @param context 上下文
     * @param event   点击事件：点击消息/点击消息中的按钮
     * @param extras  扩展信息
     */
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        Log.e("huaweipush onEvent：", "事件");
        android.content.Intent intent = new android.content.Intent();
        intent.setAction(ACTION_UPDATEUI);
        // Stays 0 for other event types, so the log reads notifyId:0 and nothing is cancelled.
        int notifyId = 0;
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) ||
                PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A missing pushNotifyId defaults to 0, which also skips the cancel.
            notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        intent.putExtra("log", "Received event,notifyId:" + notifyId +
                " msg:" + extras.getString("pushMsg"));
        callBack(intent);
        // The base implementation runs only after every registered callback has been notified.
        super.onEvent(context, event, extras);
    }

    /**
     * 接收Push连接状态
     *
     * @param context   上下文
     * @param isConnect 是否连接
     */
    @Override
    public void onPushState(Context context, boolean isConnect) {
        Log.e("huaweipush onPushState：", "接收状态");
        android.content.Intent intent = new android.content.Intent();
        intent.setAction(ACTION_UPDATEUI);
        intent.putExtra("log", "The Push connection status is:" + isConnect);
        callBack(intent);
    }

    /**
     * Runs every callback synchronously on the caller's thread while holding the lock; null
     * entries are skipped.
     */
    private static void callBack(android.content.Intent intent) {
        synchronized (CALLBACK_LOCK) {
            for (IPushCallback mCallback : pushCallbacks) {
                if (mCallback != null) {
                    mCallback.onReceive(intent);
                }
            }
        }
    }

}
