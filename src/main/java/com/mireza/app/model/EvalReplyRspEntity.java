/*
 * Carries one reply to a comment in DataObject, plus message and status text.
 */
package com.mireza.app.model;

public class EvalReplyRspEntity {

    /**
     * message : request success
     * status : 200
     */

    public String message;
    public DataObject data;
    public String status;

    /**
     * Three ids tie a reply together: evalId is the comment answered, userId the replier and
     * replyId the user being answered. That user's name is in receiveNickName while nickName
     * belongs to the replier, and disabled is 0 or 1 text with disabledName as its label.
     */
    public static class DataObject {
        /**
         * 别人回复的用户ID
         */
        public String replyId;
        /**
         * 创建时间
         */
        public String createDate;
        /**
         * 启用状态 0：启用 1：禁用
         */
        public String disabled;
        /**
         * 主键
         */
        public String id;
        /**
         * 用户昵称
         */
        public String nickName;
        /**
         * 回复用户id
         */
        public String userId;
        /**
         * 评论id
         */
        public String evalId;
        /**
         * 回复评论
         */
        public String content;
        /**
         * 回复的用户
         */
        public String receiveNickName;
        /**
         * 创建时间（带斜杠）
         */
        public String createDateStr;
        /**
         * 用户头像
         */
        public String userCoverImg;
        /**
         * 启用状态名字
         */
        public String disabledName;
    }
}
