/*
 * Screen metrics read from the context's resources: dp to pixel conversion, the screen size in
 * pixels and the status bar height.
 */
package com.mireza.app.utils;

import android.content.Context;

public class ScreenUtils {

    /**
     * Rounds to the nearest pixel, so 1.5dp at density 3 gives 5 px (4.5 + 0.5).
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The platform's status_bar_height dimension, or 0 when the system does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
