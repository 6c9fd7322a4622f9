/*
 * Response wrapper returned after a video upload. Its data carries the stored video record's ids,
 * storage keys, location codes, size, duration, ratio and price, all as Strings.
 */
package com.mireza.app.model;

/**
 * 上传视频后获取的回调数据
 */
public class UploadVideoRspEntity {
    public String status;
    public String message;
    public DataObject data;

    public static class DataObject {
        public String id;
        public String videoVid;
        /**
         * qiniuVideo and the two qiniuImage fields hold storage references for the video and its
         * images.
         */
        public String qiniuVideo;
        public String qiniuImage1;
        public String qiniuImage2;
        public String podcastId;
        public String provinceCode;
        public String regionCode;
        public String cityCode;
        public String userId;
        /**
         * 视频状态 NORMAL:正常;BLOCK:屏蔽
         */
        public String videoStatus;
        public String videoLeandwd;
        public String videoRatio;
        public String videoCateId;
        public String productId;
        public String videoSize;
        public String videoDuration;
        public String representGoldIngotPrice;
        public String createPerson;
    }
}
