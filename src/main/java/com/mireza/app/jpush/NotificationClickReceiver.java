/*
 * Receives the tap on a notification posted by HelpUtils.showNotification. It brings the app to
 * the front (starting it when it is not running) and hands the push JSON in the "message" extra to
 * HelpUtils.turnMessagePage, which routes it to the message page.
 */
package com.mireza.app.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mireza.app.utils.HelpUtils;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launch);
        }
        HelpUtils.turnMessagePage(context, intent.getStringExtra("message"));
    }
}
