/*
 * Stand-in for AndroidAutoSize's LogUtils (not served): writes an error-level line to the
 * platform log.
 */
package me.jessyan.autosize.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "AutoSize";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
