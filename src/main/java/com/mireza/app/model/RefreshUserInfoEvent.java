/*
 * Carries video-publishing parameters as Strings: title, type, file name, description, duration,
 * size, category, stored video and cover keys, location codes, and a linked product and SKU. Every
 * field starts as the empty string except representTaskId, which stays null until assigned.
 */
package com.mireza.app.model;

public class RefreshUserInfoEvent {

    /**
     "token":"token",
     "videoTitle":"视频标题",
     "videoType":"视频分类",
     "videoFileName":"视频文件名称",
     "videoDescription":"视频描述",
     "videoDuration":"视频时长",
     "videoSize":"视频大小",
     "videoCateId":"分类ID",
     "qiniuVideo":"七牛视频",
     "qiniuImage1":"封面视频",
     "qiniuImage2":"封面转码视频",
     "videoLeandwd":"",
     "videoRatio":"视频比例",
     "productId":"赠送商品id",
     "skuId":"商品skuId"
     */

    public String token = "";
    public String videoTitle = "";
    public String videoType = "";
    public String videoFileName = "";
    public String videoDescription = "";
    public String videoDuration = "";
    public String videoSize = "";
    public String videoCateId = "";
    public String qiniuVideo = "";
    public String qiniuImage1 = "";
    public String qiniuImage2 = "";
    public String videoLeandwd = "";
    public String videoRatio = "";
    public String productId = "";
    public String skuId = "";
    public String provinceCode = "";
    public String cityCode = "";
    public String regionCode = "";
    public String representGoldIngotPrice = "";
    /**
     * The only field without a default, so callers must null-check it before use.
     */
    public String representTaskId;
}
