/*
 * Posts the video-upload progress as one status-bar notification: every call replaces the text of
 * the same notification, so progress and the final result show in one place.
 */
package com.mireza.app.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.mireza.app.R;

public class Notify {

    private static final String CHANNEL_ID = "upload_video";
    private static final int NOTIFY_ID = 1001;

    private final Context context;

    public Notify(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNotification(String title, String content) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title,
                    NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.sttg_logo_test)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        nm.notify(NOTIFY_ID, builder.build());
    }
}
