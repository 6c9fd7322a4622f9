/*
 * Request parameters for publishing a video: title, file and storage references, size, duration,
 * category, location, linked product and SKU, topic and user tags, and price.
 */
package com.mireza.app.model;

public class VideoParams {
    public String token = "";

    /**
     * 视频标题
     */
    public String videoTitle = "";

    /**
     * 视频类型
     */
    public String videoType = "";
    /**
     * 视频名称（音视频统称，不包括扩展名）
     */
    public String videoFileName = "";
    public String videoDescription = "";
    public String videoDuration = "";
    public String videoSize = "";
    public String videoCateId = "";

    public String qiniuVideo = "";
    public String qiniuImage1 = "";
    public String qiniuImage2 = "";
    /**
     * Most fields start as empty strings. The image width and height, collectionId, hotTopics,
     * atTopicUserIds, source and representTaskId start null instead, so for them an unset value
     * and an empty one can be told apart.
     */
    public String qiniuImageWidth;
    public String qiniuImageHeight;
    /**
     * 最短边分辨率
     */
    public String videoLeandwd = "";
    public String videoRatio = "";

    /** 专辑id */
    public String collectionId;
    /** 话题id */
    public String hotTopics;
    /** 圈圈ids@关联用户id（多个逗号分隔）*/
    public String atTopicUserIds;
    public String productId = "";
    public String skuId = "";
    public String provinceCode = "";
    public String cityCode = "";
    public String regionCode = "";
    public String representGoldIngotPrice = "";
    public String source;//评论视频重新发布唯一来源
    public String representTaskId;//绑定左树id
}
