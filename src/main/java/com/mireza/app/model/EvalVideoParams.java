/*
 * Request body for commenting on a video: video id, comment text and user token, all Strings.
 */
package com.mireza.app.model;

public class EvalVideoParams {

    /**
     * videoId : 视频ID
     * content : 评论信息
     * token : 用户token
     */
    /**
     * 视频ID
     */
    public String videoId;
    /**
     * 回复内容
     */
    public String content;
    /**
     * 用户token
     */
    public String token;
}
