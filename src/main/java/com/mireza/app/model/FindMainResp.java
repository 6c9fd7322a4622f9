/*
 * Holds one response made only of public fields. It has three single rankings, five lists of
 * nested beans and the isShopShow flag. No field has an initializer, so every object and list
 * stays null until something assigns it. isShopShow starts at false and each int starts at 0. Only
 * TopicsShowBean has a constructor; every other nested class is filled one field at a time.
 */
package com.mireza.app.model;

import java.util.List;

public class FindMainResp {
    /**
     * QywxUserRankMap and MonthTaskBean name their picture and name fields userCoverImg and
     * nickName, while WeekTaskBean uses userImg and userName. Code reading any of the three must
     * use that class's own names.
     */
    public QywxUserRankMap qywxUserRankMap;
    public MonthTaskBean monthTask;
    public WeekTaskBean weekTask;
    public List<ProductSpecialsBean> productSpecials;
    public List<GroupSubsidyListBean> groupSubsidyList;
    public List<GroupBean> group;
    public List<RepresentTaskBean> representTask;
    public List<TopicsShowBean> topicsShow;

    public boolean isShopShow;

    public static class QywxUserRankMap {
        public String userCoverImg;
        public String nickName;
        public String userId;
        /**
         * totalScore is a String in all three ranking classes, so sorting or comparing scores
         * needs parsing first.
         */
        public String totalScore;
    }

    public static class GroupSubsidyListBean {
        public String productCoverImage;
    }

    public static class WeekTaskBean {
        public String userImg;
        public String userName;
        public String totalScore;
    }

    public static class MonthTaskBean {
        public String userCoverImg;
        public String nickName;
        public String totalScore;
    }

    public static class GroupBean {
        public String originalAnchorId;
        public String originalUserId;
        public String nickName;
        public String groupName;
        public String userCoverImg;
        /**
         * An int, so an absent count reads as 0, the same as an empty group.
         */
        public int memberCount;
    }

    public static class RepresentTaskBean {
        public String id;
        public String productName;
        public String productImage;
        public String productCoverImg;
        public String productId;
        public String skuName;
        public String skuImage;
        /**
         * Declared int here, while ProductSpecialsBean has a String skuGoldIngotPriceStr and an
         * int skuGoldIngotPrice. A value cannot be copied between the two classes by matching
         * names alone.
         */
        public int skuGoldIngotPriceStr;
        public String skuId;
        public int representGoldIngotPrice;
        public String skuNormCodeStr;
        public int skuGoldPrice;
        public int representGoldIngotPriceShop;
        public int status;
    }

    public static class ProductSpecialsBean {
        public String id;
        public String skuId;
        public String productName;
        public int skuGoldPriceStr;
        public int realGoldPriceStr;
        public int sjGoldPriceStr;
        public String sjGoldIngotPriceStr;
        public int skuGoldIngotPrice;
        /**
         * The long dates sit beside separate String forms (tjStartDateStr, tjEndDateStr). Nothing
         * here keeps each pair in step.
         */
        public long tjStartDate;
        public String tjStartDateStr;
        public long tjEndDate;
        public String skuInfoImages;
        public String tjEndDateStr;
        public String skuImage;
        public String productInfoImages;
        public int realGoldPrice;
        public String skuName;
        public String skuGoldIngotPriceStr;
        public int skuRedPacketMoney;
        public long serverTime;
        public String productId;
        public int skuGoldPrice;
        public String productMemo;
        public String productSummary;
        public long sort;
        public String status;
        public int saleStoreNum;
        public int personBuyNum;
        public String shopId;
        public String shopName;
        public int stockCount;
        public int sjGoldIngotPrice;
        public String productCoverImg;
        public int sjGoldPrice;
        public String skuSummary;
    }

    public static class TopicsShowBean {
        public String activityId;
        public String infoImages;

        /**
         * The only constructor, so both values must be supplied when an instance is built,
         * although either may still be null.
         */
        public TopicsShowBean(String activityId, String infoImages) {
            this.activityId = activityId;
            this.infoImages = infoImages;
        }
    }

}
