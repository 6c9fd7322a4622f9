/*
 * Media row of a product page: the product whose videos and pictures the banner shows.
 */
package com.mireza.app.model.malldetail;

public class MallMediaMember {
    private final SkuRspEntity.SkuInfo info;

    public MallMediaMember(SkuRspEntity.SkuInfo info) {
        this.info = info;
    }

    public SkuRspEntity.SkuInfo getInfo() {
        return info;
    }
}
