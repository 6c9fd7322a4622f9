/*
 * Circle event whose eventType picks one of the TYPE_ codes, which range from post, comment and
 * reply success to sign, help, like and list clicks. The constructor sets only eventType; itemId
 * and talentUserId stay null unless the sender fills them in.
 */
package com.mireza.app.model.event;

public class CircleEvent {

    public static final int TYPE_SUCCESS_POSTING = 0;
    public static final int TYPE_SUCCESS_COMMONT = 1;
    public static final int TYPE_SUCCESS_REPLY = 2;
    public static final int TYPE_SUCCESS_DISABLE = 3;
    public static final int TYPE_CLICK_SIGN = 4;   //点击签约
    public static final int TYPE_SUCCESS_SIGN = 5;
    public static final int TYPE_REFRESH_TOPIC = 6;  //刷新话题
    public static final int TYPE_CLICK_TB_HELP = 7;  //点击约UI求助
    public static final int TYPE_CLICK_HELP_LIST = 8; //点击约UI求助列表打榜
    public static final int TYPE_SUCCESS_LIKE = 9; //喜欢或取消喜欢
    public static final int TYPE_LOOK_MASTER = 10;//查看大神榜单
    public static final int TYPE_LOOK_ALL = 11;  //点击查看全部
    public static final int TYPE_CLICK_DABANG_DR = 12;//点击打榜打钻

    public String itemId;

    /**
     * Holds one TYPE_ value; nothing here rejects other numbers.
     */
    public int eventType;

    public String talentUserId;

    public CircleEvent(int eventType) {
        this.eventType = eventType;
    }
}
