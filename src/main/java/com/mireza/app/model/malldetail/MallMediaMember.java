/*
 * Media row of a product page: the product whose videos and pictures the banner shows.
 */
package com.mireza.app.model.malldetail;

public class MallMediaMember {
    public SkuRspEntity.SkuInfo info;

    public SkuRspEntity.SkuInfo getInfo() {
        return info;
    }
}
