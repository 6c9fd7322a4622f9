/*
 * Variant choice row of a product page: the chosen variant's id and name.
 */
package com.mireza.app.model.malldetail;

public class MallTypeSelMember {
    private final String skuId;
    private final String skuName;

    public MallTypeSelMember(String skuId, String skuName) {
        this.skuId = skuId;
        this.skuName = skuName;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }
}
