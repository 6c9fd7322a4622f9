/*
 * Wraps a result list of VideoListRspEntity.VideoInfo that starts empty rather than null.
 */
package com.mireza.app.model;

import java.util.ArrayList;
import java.util.List;

public class PlayerVideosResp {

    public List<VideoListRspEntity.VideoInfo> result = new ArrayList<>();
}
