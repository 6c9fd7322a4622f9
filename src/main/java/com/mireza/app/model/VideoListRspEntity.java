/*
 * Response wrapper for a paged list of a user's videos. Its data holds VideoInfo entries and a
 * PageInfo block. Each VideoInfo joins the video record, its owner, the linked product and SKU,
 * engagement counters, per-viewer flags such as ifLike and ifCollect, and an isCheck boolean.
 */
package com.mireza.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户的精彩视频数据
 */
public class VideoListRspEntity {
    public String status;
    public String message;
    public DataObject data;

    public static class DataObject {
        /**
         * Starts as an empty list, so a fresh DataObject can be iterated without a null check.
         */
        public List<VideoInfo> list = new ArrayList<>();
        public PageInfo page;
    }

    /**
     * Serializable, so a single entry can go through Java serialization, though the list wrapper
     * cannot.
     */
    public static class VideoInfo implements Serializable {
        public String createDate;
        public String createDateStr;
        public String createPerson;
        public String updateDate;
        public String updateDateStr;
        public String disabled;
        public String disabledName;
        public String id;
        public String userId;
        public String anchorId;
        public String realName;
        public String nickName;
        public String podcastId;
        public String qiniuVideo;
        public String qiniuImage1;
        public String qiniuImage2;
        public String provinceCode;
        public String cityCode;
        public String productId;
        /**
         * Flag types are mixed. ifFollow, ifLike, ifCollect and isVcrTop are ints, while
         * representAtive, isSignVideo and videoIsRe are Strings, so each check must match the
         * field's type, for example ifFollow == 1 but "1".equals(representAtive).
         */
        public int  ifFollow;//是否关注了达人0未关注1已关注（个人主页）
        public String  representAtive;//是否是代表作（1是代表作，0是普通视频）
        public int productSalesCount;
        public String skuId;
        public String videoVid;
        public String videoLeandwd;
        public String videoDuration;
        public String videoSize;
        public String videoCateId;
        public String videoTitle;
        public String videoType;
        public String videoDescription;
        public String videoRatio;
        public String userCoverImg;
        public String videoFileName;
        public String videoStatus;
        public String collectionId;
        public String collectionName;
        public String videoFavor;
        public String videoPraise;
        public String  videoRealView;//真实浏览量
        public String isSignVideo;//是否签约视频，1=非签约视频 0非，新建私信用，隐藏

        public String money520;
        public String representGoldIngotPrice;//视频收益价格（元宝）
        public String evalCount;
        public String productName;
        public String productSummary;
        public String productCoverImage;
        public String skuImages;
        public  String userRewardGoldIngotStr;//用户打赏所获元宝（dto展示用）
        public String vcrId;//视频id
        public String viewCount;//访问量
        public String collectCount;
        public int likeCount;
        public String representTaskId; // 左树id
        public String productImage;
        public String skuName;
        public String skuSummary;
        /**
         * SKU prices are ints here, whereas StoreProRspEntity holds the same-named
         * skuGoldIngotPrice and skuGoldPrice as Strings.
         */
        public int skuGoldIngotPrice;
        public int skuGoldPrice;
        public String skuImage;
        //0无关联任务，1有关联任务
        public String videoIsRe;
        public int ifLike;
        public int ifCollect;
        public int isVcrTop;
        public String videoPlayUrl;
        public String videoCoverUrl;//原始封面地址
        public String homeVideoUrl;//首页视频地址

        /**
         * 课程列表选择
         */
        public boolean isCheck;

    }

    /**
     * Paging values are kept as Strings and must be parsed before arithmetic.
     */
    public static class PageInfo {
        public String counts;
        public String count;
        public String page;
        public String pages;
    }
}
