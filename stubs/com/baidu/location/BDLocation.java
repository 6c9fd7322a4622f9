/*
 * Stand-in for the Baidu location SDK's result: the coordinates of the platform's last known
 * location and the city and province the platform Geocoder gives for them; all empty without a
 * fix.
 */
package com.baidu.location;

public class BDLocation {
    private String city;
    private String province;
    private double latitude;
    private double longitude;

    BDLocation(double latitude, double longitude, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
    }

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
