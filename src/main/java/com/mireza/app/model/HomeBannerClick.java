/*
 * Holds no state: the constructor accepts three strings and keeps none of them.
 */
package com.mireza.app.model;

public class HomeBannerClick {

    public HomeBannerClick(String bannerType, String bannerTypeId, String bannerUrl) {
    }
}
