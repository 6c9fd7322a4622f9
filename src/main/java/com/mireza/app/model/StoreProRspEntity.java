/*
 * Response wrapper for a paged list of a shop's products. Its data carries a list of StoreProInfo
 * entries plus a PageInfo block. Each entry joins product, SKU, tag styling, promotion dates and
 * prices with a list of anchors typed as MallProReCommend.AnchorInfo.
 */
package com.mireza.app.model;

import java.util.ArrayList;
import java.util.List;

public class StoreProRspEntity {
    public String status;
    public String message;
    public StoreData data;

    public static class StoreData {
        /**
         * Starts as an empty ArrayList, so a freshly built StoreData can be iterated without a
         * null check.
         */
        public List<StoreProInfo> list = new ArrayList<StoreProInfo>();
        public PageInfo page;
    }

    public static class StoreProInfo {
        public String skuSummary;
        public String productSalesCount;
        public String cityName;
        public String provinceName;
        public String productId;
        public String shopId;
        public String shopName;
        public String skuName;
        public String productName;
        public String isPutWay;
        public String productCoverImg;
        public String tagType;
        public String tagColor;
        public String tagBgColor;
        public String tagTypeName;
        public String infoImages;
        public String skuInfoImages;
        public String productInfoImages;
        public String productSummary;
        public String productMemo;
        public String skuId;
        public String tjStartDate;
        public String tjEndDate;
        public String tjStartDateStr;
        public String tjEndDateStr;
        public String sortName;
        public String goldIngotPriceStr;
        public String goldPriceStr;
        public String sjGoldIngotPriceStr;
        public String sjGoldPriceStr;
        public String skuGoldIngotPrice;
        public String skuGoldPrice;

        /**
         * redPacketMaxMoney is an int, unlike the String prices around it, so it reads 0 rather
         * than null when unset.
         */
        public int redPacketMaxMoney;
        public String redPacketMaxSkuId;

        public String stockCount;
        public String createDate;
        public String updateDate;
        public String createDateStr;
        public String updateDateStr;
        /**
         * Also starts as an empty list, so a fresh entry never exposes null here.
         */
        public List<MallProReCommend.AnchorInfo> anchorList = new ArrayList<MallProReCommend.AnchorInfo>();


    }

    /**
     * Paging counters are kept as Strings and must be parsed before any arithmetic.
     */
    public static class PageInfo {
        public String count;
        public String pages;
        public String page;
        public String counts;
    }
}
