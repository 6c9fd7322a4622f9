/*
 * Variant choice row of a product page: the chosen variant's id and name.
 */
package com.mireza.app.model.malldetail;

public class MallTypeSelMember {
    public String skuId;
    public String skuName;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }
}
