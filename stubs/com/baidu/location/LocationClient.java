/*
 * Stand-in for the Baidu location SDK's client. start() answers each registered listener on the
 * main thread from the platform: the newest last known location of the enabled providers, with
 * the city and province the platform Geocoder gives for it; without a last known location the
 * answer has no fix (no city, no province, no coordinates). stop() drops the listeners, so an
 * answer not yet delivered is not delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        BDLocation result = locate();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(result);
            }
        });
    }

    public void stop() {
        listeners.clear();
    }

    private BDLocation locate() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        } catch (SecurityException e) {
            last = null;
        }
        if (last == null) {
            return new BDLocation(0, 0, null, null);
        }
        Address address = null;
        if (Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                address = list == null || list.isEmpty() ? null : list.get(0);
            } catch (Exception e) {
                address = null;
            }
        }
        return new BDLocation(last.getLatitude(), last.getLongitude(),
                address == null ? null : address.getAdminArea(), address == null ? null : address.getLocality());
    }
}
