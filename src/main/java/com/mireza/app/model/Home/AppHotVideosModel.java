/*
 * Home row holding a list of videos shown as a grid.
 */
package com.mireza.app.model.Home;

import com.mireza.app.model.VideoListRspEntity;

import java.util.ArrayList;
import java.util.List;

public class AppHotVideosModel {
    public List<VideoListRspEntity.VideoInfo> videos = new ArrayList<>();
}
