/*
 * Carries one of ten numbered kinds in eventType, plus whichever payload fields that kind uses.
 * The constructor sets only eventType, so the sender assigns banner, weekstar, video, userId or
 * title fields afterwards. Fields that kind does not fill stay null or 0. A receiver should branch
 * on eventType before reading payload fields.
 */
package com.mireza.app.model;

import com.mireza.app.model.Home.AppSystemTextInfo;

public class HomeEvent {

    public String bannerType;
    public String bannerTypeId;
    public String bannerUrl;
    public AppSystemTextInfo weekstarTextLinkInfo;
    public String weekstarType;

    /**
     * A plain int, so any value is accepted, including ones that match no TYPE_CLICK constant.
     */
    public int eventType;
    public static final int TYPE_CLICK_BANNER = 1;
    public static final int TYPE_CLICK_WEEKSTAR = 2;
    public static final int TYPE_CLICK_VIDEO = 3;
    public static final int TYPE_CLICK_MAKE_FLLOW = 4;
    public static final int TYPE_CLICK_DEL_FLLOW = 5;
    public static final int TYPE_CLICK_HIGHT_VIDEO = 6;
    public static final int TYPE_CLICK_TALENT_VIDEO = 7;
    public static final int TYPE_CLICK_TITLE_MORE = 8;
    public static final int TYPE_CLICK_XIANSHIQIANGGOU = 9;
    public VideoListRspEntity.VideoInfo videoInfo;
    public String userId;
    public VideoListRspEntity.VideoInfo appAnchorInfo;//热门第一主播信息
    public VideoListRspEntity.VideoInfo highTalentinfo;//视频第一主播信息
    /**
     * Declared apart from the others but continues the same sequence after 9. A new kind needs an
     * unused number such as 11, or two kinds would become indistinguishable.
     */
    public static final int TYPE_CLICK_GOTODAIYAN=10;
    public int titleMoreType;
    public String title;



    public HomeEvent(int eventType) {
        this.eventType = eventType;
    }
}
