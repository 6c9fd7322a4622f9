/*
 * Stand-in for the Baidu location SDK's result. This device has no location fix: no city, no
 * province, no coordinates.
 */
package com.baidu.location;

public class BDLocation {
    private String city;
    private String province;
    private double latitude;
    private double longitude;

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
