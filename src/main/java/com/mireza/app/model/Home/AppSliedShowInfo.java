/*
 * One home banner slide: a picture with its link type, target id, URL and title, or, when
 * is_videos is set, a list of videos played in turn.
 */
package com.mireza.app.model.Home;

import com.mireza.app.model.VideoListRspEntity;

import java.io.Serializable;
import java.util.List;

public class AppSliedShowInfo implements Serializable {
    public boolean is_videos;//是否视频轮播
    public String image;
    public String type;
    public String typeId;
    public String url;
    public String title;
    public List<VideoListRspEntity.VideoInfo> list;
}
