/*
 * The device's geocoder under Robolectric: every Geocoder answers a coordinate with the addresses
 * the run or test gave for it (AppHost.locate), as a device's geocoding service would; a coordinate
 * it was not given has no address. Registered in robolectric.properties.
 */
package com.mireza.app.start;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class DeviceGeocoder {
    static final Map<String, Address> ADDRESSES = new ConcurrentHashMap<>();

    static String key(double latitude, double longitude) {
        return latitude + "," + longitude;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> list = new ArrayList<>();
        Address a = ADDRESSES.get(key(latitude, longitude));
        if (a != null && maxResults > 0) {
            list.add(a);
        }
        return list;
    }
}
