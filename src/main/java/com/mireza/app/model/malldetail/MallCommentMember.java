/*
 * One product review row: reviewer (or anonymous), text, time, the reviewed variant, attached
 * pictures as a comma-separated string, the shop's reply, and whether it is the last review shown.
 */
package com.mireza.app.model.malldetail;

public class MallCommentMember {
    /**
     * "FALSE" 时显示评论人昵称，否则显示匿名
     */
    public String isAnonymity;
    public String reviewNickName;
    public String reviewUserCoverImg;
    public String reviewContent;
    public String createDateStr;
    public String skuName;
    public String reviewImage;//评论图片，逗号分隔
    public String replyContent;//商家回复
    public boolean last;

    public boolean isLast() {
        return last;
    }
}
