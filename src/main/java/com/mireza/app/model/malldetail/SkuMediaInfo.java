/*
 * One page of a product's media viewer: typeMedia "1" a picture (a URL, a local path or a
 * drawable), "2" a video with its cover, title and "WIDTHxHEIGHT" ratio, plus the video's id,
 * talent and source record.
 */
package com.mireza.app.model.malldetail;

import java.io.Serializable;

public class SkuMediaInfo implements Serializable {
    public String typeMedia;//1 图片 2 视频
    public String photoPath;
    public String photoLocalPath;
    public int photoDrawableId;
    public String videoPath;
    public String mVideoTitle;
    public String mVideoRatio;
    public String id;
    public String talentId;
    public SkuRspEntity.VideosInfo videosInfo;
}
