/*
 * Detail event for deleting a reply, deleting a store entry or toggling a like. The constructor
 * sets only the kind; the id, praise and position fields, all strings, are filled in separately.
 */
package com.mireza.app.model.event;

public class RabbitDetailEvent {

    //商家回复-兔叽动态点击回复-删除回复
    public static final int TYPE_DEL_REPLY = 0;
    public static final int TYPE_DEL_STORE = 1;
    public static final int TYPE_EVAL_LIKE = 2;//点赞取消点赞

    public int eventType;

    public String replyId;
    public String storeId;
    public String isPraise;
    public String topicVideo;
    public String reply_position;
    public String store_position;

    public RabbitDetailEvent(int eventType) {
        this.eventType = eventType;
    }
}
