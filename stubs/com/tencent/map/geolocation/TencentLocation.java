/*
 * Stand-in for the Tencent location SDK's location.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {
    String getProvince();

    String getCity();

    double getLatitude();

    double getLongitude();
}
