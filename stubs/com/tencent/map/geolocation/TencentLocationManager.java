/*
 * Stand-in for the Tencent location SDK's manager. A single request is answered on the given
 * looper from the platform: the newest last known location of the enabled providers, with the
 * city and province the platform Geocoder gives for it (error 0, reason "OK"). Without a last
 * known location it answers with an error and no location, as a device without a fix.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TencentLocationManager {
    private static final int ERROR_NO_FIX = 404;
    private static TencentLocationManager instance;
    private final Context context;

    private TencentLocationManager(Context context) {
        this.context = context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TencentLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    public void requestSingleFreshLocation(Object request, TencentLocationListener listener, Looper looper) {
        Handler handler = new Handler(looper);
        Location last = lastKnown();
        if (last == null) {
            handler.post(() -> listener.onLocationChanged(null, ERROR_NO_FIX, "no location fix"));
            return;
        }
        Address address = geocode(last);
        TencentLocation location = new TencentLocation() {
            @Override
            public String getProvince() {
                return address == null ? null : address.getAdminArea();
            }

            @Override
            public String getCity() {
                return address == null ? null : address.getLocality();
            }

            @Override
            public double getLatitude() {
                return last.getLatitude();
            }

            @Override
            public double getLongitude() {
                return last.getLongitude();
            }
        };
        handler.post(() -> listener.onLocationChanged(location, 0, "OK"));
    }

    private Location lastKnown() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) {
                    newest = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return newest;
    }

    private Address geocode(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> list = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
