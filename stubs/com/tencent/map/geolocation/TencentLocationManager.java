/*
 * Stand-in for the Tencent location SDK's manager. There is no location device here: a single
 * request is answered on the given looper with an error and no location, as without a fix.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TencentLocationManager {
    private static final int ERROR_NO_FIX = 404;
    private static final TencentLocationManager INSTANCE = new TencentLocationManager();

    public static TencentLocationManager getInstance(Context context) {
        return INSTANCE;
    }

    public void requestSingleFreshLocation(Object request, TencentLocationListener listener, Looper looper) {
        new Handler(looper).post(() -> listener.onLocationChanged(null, ERROR_NO_FIX, "no location fix"));
    }
}
