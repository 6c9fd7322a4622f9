/*
 * Holds one photo wall post entirely as strings; even likeCount and ifLike are text, so counting
 * or testing them needs parsing.
 */
package com.mireza.app.bean;

public class PhotoWallInfo {
    public String id;
    public String topicId;
    public String imageUrl;
    public String topicContent;
    public String topicTitle;
    public String userCoverImg;
    public String nickName;
    public String likeCount;
    public String ifLike;
    public String sex;
    public String userId;
}
