/*
 * Holds the home page product data in one object: product specials, group subsidy entries,
 * slideshow items and a topics block. The fields are public and filled by name from the payload,
 * and the lists start as null because no constructor creates them. The topics list reuses the item
 * type nested in IndexMainEntity. TopicsShowItemChildrenBean, declared here, defines a flat record
 * of SKU and product fields.
 */
package com.mireza.app.model.Home;

import java.util.List;

/**
 * 首页，商品数据
 */
public class ShopIndexDataEntity {

    public List<ProductSpecialsInfo> productSpecials ;

    public List<GroupSubsidyBean> groupSubsidyList ;

    /**
     * A non-static inner class, so each instance belongs to an enclosing ShopIndexDataEntity. The
     * price and fee fields are whole numbers held as int.
     */
    public class GroupSubsidyBean {
        public String skuId;
        public String productId;
        public String productName;
        public String productCoverImage;
        public int goldIngotPrice;
        public int sumSettleFee;

    }

    public List<SliedShowItem> sliedShows ;

    public class SliedShowItem {
        public String id;
        public String image;
        public String type;
        public int imgHeight;
        public int imgWidth;
        public String typeId;
        public String title;
        public String description;
        public String from;
        public String url;
    }

    /**
     * Named topicsAppShow, so it is filled only from a key with that name, whereas
     * ShopIndexTopicData reads topicsShow.
     */
    public TopicsShowBean topicsAppShow ;

    public static class TopicsShowBean {
        public List<IndexMainEntity.DataBean.TopicsShowBean.TopicsShowItem>  list;
    }

    public static class TopicsShowItemChildrenBean {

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
        /**
         * updateDate and createDate are raw long values, and the matching createDateStr and
         * updateDateStr fields carry their String forms.
         */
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
