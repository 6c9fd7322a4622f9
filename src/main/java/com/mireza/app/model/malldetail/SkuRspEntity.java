/*
 * Product (SKU) detail answer: the product's pictures, its videos, where it ships from and the
 * shop selling it.
 */
package com.mireza.app.model.malldetail;

import java.io.Serializable;
import java.util.List;

public class SkuRspEntity {
    public String status;
    public String message;
    public SkuInfo data;

    public static class SkuInfo implements Serializable {
        public String productInfoImages;//商品详情图，逗号分隔
        public String infoImages;
        public String skuInfoImages;
        public String productCoverImg;
        public String productCityName;
        public String productProvinceName;
        public List<VideosInfo> videos;

        public String shopName;
        public String shopSummary;
        public String shopImg;
        public String productRating;//商品星级
        public String serverRating;//服务星级
        public String postRating;//物流星级
        public String shopLevel;
    }

    public static class VideosInfo implements Serializable {
        public String id;
        public String podcastId;
        public String qiniuVideo;
        public String qiniuImage1;
        public String qiniuImage2;
        public String videoTitle;
        public String videoLeandwd;//宽x高
        public String userCoverImg;
    }
}
