/*
 * Carries a type code and either an id or a video URL and cover, depending on which constructor
 * was used.
 */
package com.mireza.app.model;

public class HomeSubjectEvent {
    public static final int TYPE_SHOP = 1;
    public static final int TYPE_ANCHOR = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_PRODUCTION = 4;
    public static final int TYPE_ADDTOCART = 5;//添加至购物车
    public static final int TYPE_APPLY = 6;//申请样品
    public static final int TYPE_PLAY_S = 7;//竖播
    public static final int TYPE_PLAY_H = 8;//横播

    public String id;
    public String videoUrl;
    public String videoCover;
    public int type;//1店铺,2主播,3视频,4商品,5购物车,6申请,7竖播,8横播

    /**
     * Leaves videoUrl and videoCover null, for types that identify their target by id.
     */
    public HomeSubjectEvent(int type, String id) {
        this.type = type;
        this.id = id;
    }

    /**
     * Leaves id null, for types that carry a playable video instead of an identifier.
     */
    public HomeSubjectEvent(int type, String videoUrl, String videoCover) {
        this.type = type;
        this.videoUrl = videoUrl;
        this.videoCover = videoCover;
    }
}
