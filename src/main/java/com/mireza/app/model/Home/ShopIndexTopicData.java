/*
 * Holds the home page topics data: topicsShow wraps a list of items typed by
 * IndexMainEntity.DataBean.TopicsShowBean.TopicsShowItem. TopicsShowItemChildrenBean is a flat SKU
 * and product record that repeats the class of the same name in ShopIndexDataEntity field for
 * field, but the two are distinct types.
 */
package com.mireza.app.model.Home;

import java.util.List;

/**
 * 首页，图文播报的数据
 */
public class ShopIndexTopicData {

    /**
     * Mapped from a key named topicsShow, unlike topicsAppShow in ShopIndexDataEntity. It stays
     * null until assigned.
     */
    public TopicsShowBean topicsShow ;

    public static class TopicsShowBean {
        public List<IndexMainEntity.DataBean.TopicsShowBean.TopicsShowItem> list;
    }


    /**
     * Static, so it can be created without an enclosing ShopIndexTopicData. Prices, stock and
     * weight are int, and dates come both as long values and as strings.
     */
    public static class TopicsShowItemChildrenBean{

        public int skuGoldPrice;
        public int skuGoldIngotPrice;
        public int sort;
        public String shopId;
        public String createPerson;
        public int stockCount;
        public String disabled;
        public String infoImages;
        public int basePriceStr;
        public int agentPriceStr;
        public String createDateStr;
        public int basePrice;
        public int weight;
        public String skuId;
        public String weightStr;
        public int agentPrice;
        public String updatePerson;
        public String productMemo;
        public String skuImage;
        public int goldPriceStr;
        public String productName;
        public String productCoverImg;
        public String productInfoImages;
        public String skuName;
        public String updateVersion;
        public String skuSummary;
        public long updateDate;
        public String isAgent;
        public String productSummary;
        public String deliverScope;
        public long createDate;
        public String skuNormCodeStr;
        public String disabledName;
        public int goldIngotPriceStr;
        public String updateDateStr;
        public String skuNormNameStr;
        public String productId;
        public int profitStr;
        public String isPutWay;
        public int profit;
    }

}
