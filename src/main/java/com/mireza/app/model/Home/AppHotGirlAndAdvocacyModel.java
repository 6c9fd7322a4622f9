/*
 * Home row with the two hottest girls' videos and the two products open for endorsement.
 */
package com.mireza.app.model.Home;

import com.mireza.app.model.RepresentEntity;
import com.mireza.app.model.VideoListRspEntity;

import java.util.List;

public class AppHotGirlAndAdvocacyModel {
    public List<VideoListRspEntity.VideoInfo> hot_girl_videos;//热门女神视频
    public List<RepresentEntity.RepresentInfo> advocacies;//代言商品
}
