/*
 * Serializable value object for one special-offer product entry: shop, product and SKU identity,
 * images, prices, stock and a start/end window. Every field is a public String except
 * redPacketMaxMoney, and nothing is computed here, so callers read and parse the values
 * themselves.
 */
package com.mireza.app.model;

import java.io.Serializable;

public class SpecialProductInfo implements Serializable {
    public String id;
    public String shopId;
    public String shopName;
    public String productId;
    public String skuId;
    public String status;
    public String sort;
    public String productName;
    public String productSummary;
    public String productCoverImg;
    public String infoImages;
    public String productMemo;
    public String serverTime;
    public String saleStoreNum;
    public String productInfoImages;
    public String skuName;
    public String skuImage;
    public String skuInfoImages;
    public String skuSummary;
    /**
     * Each price comes as a raw value and a parallel Str variant, and nothing in this class keeps
     * the two in step.
     */
    public String sjGoldPrice;
    public String sjGoldIngotPrice;
    public String sjGoldPriceStr;
    public String sjGoldIngotPriceStr;
    public String skuGoldPrice;
    public String skuGoldIngotPrice;
    public String skuGoldPriceStr;
    public String skuGoldIngotPriceStr;
    public String stockCount;
    public String tjStartDate;
    public String tjEndDate;
    public String tjStartDateStr;
    public String tjEndDateStr;
    public String personBuyNum;
    /**
     * The only numeric field, so it reads 0 rather than null when never assigned.
     */
    public int redPacketMaxMoney;
}
