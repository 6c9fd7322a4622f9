/*
 * Cart-change request parameters, all Strings; quantity carries a step, so "1" adds one item and
 * "-1" removes one.
 */
package com.mireza.app.model;

public class AddCartParams {

    /**
     * 数量，增加就+1，减少就-1
     */
    public String quantity;
    /**
     * 金锭价格
     */
    public String goldIngotPrice;
    /**
     * 商品ID
     */
    public String productId;
    /**
     * 用户token
     */
    public String token;
    /**
     * 规格ID
     */
    public String skuId;
    /**
     * 金币价格
     */
    public String goldPrice;

}
