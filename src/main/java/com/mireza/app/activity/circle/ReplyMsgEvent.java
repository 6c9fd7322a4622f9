/*
 * Plain holder for a reply event: message text, ids, a location array and video.
 */
package com.mireza.app.activity.circle;

public class ReplyMsgEvent {
    public String tips_msg;
    public String reply_id;
    public String store_id;
    public int[] location;
    public String topicvideo;

    public ReplyMsgEvent() {
    }
}
