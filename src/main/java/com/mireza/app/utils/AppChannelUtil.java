/*
 * The distribution channel the app was built for, read from the CHANNEL meta-data of the
 * application in the manifest; it goes to the server as the download route at sign-in and with
 * the location. Without that meta-data the channel is null.
 */
package com.mireza.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.mireza.app.base.MyAppliction;

public class AppChannelUtil {

    public static String getChannelId() {
        Context context = MyAppliction.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                return channel != null ? String.valueOf(channel) : null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
