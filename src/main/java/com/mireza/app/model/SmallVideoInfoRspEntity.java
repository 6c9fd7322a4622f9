/*
 * Video detail answer: the video's title, dates, counts and the viewer's like and collect flags,
 * its play address and cover, its talent, and the product it endorses with that product's
 * pictures and prices.
 */
package com.mireza.app.model;

public class SmallVideoInfoRspEntity {
    public String status;
    public String message;
    public DataObject data;

    public static class DataObject {
        public String id;
        public String podcastId;
        public String videoTitle;
        public String qiniuVideo;
        public String qiniuImage1;
        public String updateDateStr;
        public String createDateStr;
        public String viewCount;
        public String likeCount;
        public String collectCount;
        public String videoFavor;
        public String ifLike;
        public String ifCollect;

        public String productId;
        public String skuId;
        public String skuName;
        public String productName;
        public String productSummary;
        public String skuSummary;
        public String skuImages;
        public String infoImages;
        public String skuInfoImages;
        public String productImage;
        public String productCoverImage;
        public String goldIngotPriceStr;
        public String goldPriceStr;
        public String sjGoldIngotPriceStr;
        public String sjGoldPriceStr;
        public String skuGoldIngotPrice;
        public String skuGoldPrice;
        public String sjskuGoldIngotPrice;
        public String sjskuGoldPrice;
        public String tjStartDate;
        public String tjStartDateStr;
        public String tjEndDate;
        public String tjEndDateStr;
        public String productCityName;
        public String productProvinceName;
    }
}
