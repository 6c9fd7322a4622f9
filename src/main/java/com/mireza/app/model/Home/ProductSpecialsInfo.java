/*
 * One product on special offer on the shop home page: the variant, its picture, and the offer
 * and regular prices as display text.
 */
package com.mireza.app.model.Home;

public class ProductSpecialsInfo {
    public String skuId;
    public String productId;
    public String productName;
    public String skuImage;
    public String sjGoldIngotPriceStr;//活动价
    public String skuGoldIngotPriceStr;//原价
}
