/*
 * Delivery row of a product page: shipping type, sales count, and the shipping city and province
 * read from the product.
 */
package com.mireza.app.model.malldetail;

public class MallProInfoMember {
    public String mPostType;//快递方式
    public String productSalesCount;//成交量
    public SkuRspEntity.SkuInfo info;

    public String getCityName() {
        return info.productCityName;
    }

    public String getProvinceName() {
        return info.productProvinceName;
    }
}
