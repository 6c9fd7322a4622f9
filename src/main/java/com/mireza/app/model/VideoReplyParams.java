/*
 * Request parameters for replying to a video comment, with token and replyId.
 */
package com.mireza.app.model;

public class VideoReplyParams {

    /**
     * 评论Id
     */
    public String evalId;
    /**
     * 回复内容
     */
    public String content;

    public String token;
    public String replyId;
}
