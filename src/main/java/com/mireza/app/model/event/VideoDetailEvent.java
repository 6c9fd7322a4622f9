/*
 * Video detail event keyed by a string type for a reply, a reply to a reply or a favorite. It
 * carries ids, praise state and a reply label as text fields, which the sender sets after
 * construction.
 */
package com.mireza.app.model.event;

/**
 * 视频详情界面比较特殊，事件也特殊
 */
public class VideoDetailEvent {

    public static final String TYPE_REPLY_EVENT = "reply";
    public static final String TYPE_REPLY_REPLY_EVENT = "reply_reply";
    public static final String TYPE_FAVORITE = "favorite";

    public String eventType = TYPE_REPLY_EVENT;

    public String senderId;
    public String evalId;
    public String replyId;
    public String  isPraise;
    public String  praiseNum;
    public String  replyLabel;

    public VideoDetailEvent(String eventType) {
        this.eventType = eventType;
    }
}
