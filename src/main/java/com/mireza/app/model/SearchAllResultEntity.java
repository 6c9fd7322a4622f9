/*
 * Combined search answer: the first few videos, talents, products and shops found.
 */
package com.mireza.app.model;

import java.util.List;

/**
 * Response envelope: status and message sit beside data, which carries the results.
 */
public class SearchAllResultEntity {
    public String status;
    public String message;
    public AllData data;

    /**
     * Holds one short list per kind of result. The fields are filled from the JSON keys of the
     * same names.
     */
    public static class AllData {
        public List<VideosInfo> videos;
        public List<AnchorsInfo> anchors;
        public List<SkusInfo> skus;
        public List<ShopInfo> shops;
    }

    /**
     * Has the same fields as SearchVideoResultEntity.VideoTypeInfo, so one search row can be shown
     * from either type.
     */
    public static class VideosInfo {
        public String id;
        public String nickName;
        public String sex;
        public String userCoverImg;
        public String videoTitle;
        public String videoLeandwd;
        public String qiniuImage1;
        public String qiniuImage2;
        public String videoCoverUrl;
    }

    /**
     * Matches SearchTalentResultEntity.TanlentTypeInfo, except that it has no userGrade. Counts
     * and flags come as text.
     */
    public static class AnchorsInfo {
        public String anchorId;
        public String nickName;
        public String sex;
        public String userCoverImg;
        public String isSignancor;
        public String userLevel;
        public String followerSum;
        public String fanss;
    }

    /**
     * Matches SearchSkuResultEntity.SkuTypeInfo field for field. The prices are display text,
     * while the red-packet amount is an int.
     */
    public static class SkusInfo {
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

    public static class ShopInfo {
        public String shopId;
        public String shopName;
        public String shopSummary;
        public String shopImg;
    }
}
