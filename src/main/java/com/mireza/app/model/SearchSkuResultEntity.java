/*
 * Products found by a search, one page of them. data.page.pages is the page count as text.
 */
package com.mireza.app.model;

import java.util.List;

/**
 * Envelope for one page of product results. status and message come beside data.
 */
public class SearchSkuResultEntity {
    public String status;
    public String message;
    public ResultData data;

    /**
     * list holds only this page's products. page says how many pages there are in all.
     */
    public static class ResultData {
        public List<SkuTypeInfo> list;
        public PageInfo page;
    }

    public static class PageInfo {
        /**
         * The page count arrives as text, so a caller must parse it before comparing it with a
         * page number.
         */
        public String pages;//总页数
    }

    /**
     * Has the same fields as SearchAllResultEntity.SkusInfo, so a product row can bind either
     * type.
     */
    public static class SkuTypeInfo {
        public String skuId;
        public String productId;
        public String productName;
        public String skuName;
        public String productSummary;
        public String goldIngotPriceStr;
        public String sjGoldIngotPriceStr;
        public String tagType;
        public String tagTypeName;
        public String sortName;
        public String infoImages;
        public String skuInfoImages;
        public String productInfoImages;
        public String productCoverImg;
        public int redPacketMaxMoney;//最高红包（分），0 为没有
    }
}
