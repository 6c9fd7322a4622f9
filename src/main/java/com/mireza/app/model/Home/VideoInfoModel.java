/*
 * Wraps a list of VideoListRspEntity.VideoInfo, not this package's VideoInfo, and the list starts
 * out empty.
 */
package com.mireza.app.model.Home;

import com.mireza.app.model.VideoListRspEntity;

import java.util.ArrayList;
import java.util.List;

public class VideoInfoModel {
    public List<VideoListRspEntity.VideoInfo> videoInfoList;

    public VideoInfoModel() {
        videoInfoList = new ArrayList<>();
    }
}
