/*
 * Response to removing a follow, carrying the affected user's or anchor's full profile in
 * DataObject together with message and status text; it holds fields only.
 */
package com.mireza.app.model;

public class DeleteFollowRspEntity {

    /**
     * message : request success
     * status : 200
     */

    public DataObject data;
    /**
     * data has no initializer, so it stays null unless the filling code sets it.
     */
    public String message;
    public String status;

    /**
     * Every field is a String, including counts and flags, so tests such as ifFollower being 1
     * compare text. anchorStatus and isSignAnchor are separate codes: anchorStatus uses 5 for a
     * formal anchor while isSignAnchor uses 3 for an anchor, so one constant cannot serve both.
     * Gold values appear several ways, such as goldNumber, goldNumberStr and goldIngotNumberStr,
     * each with its own meaning per its note.
     */
    public static class DataObject {
        /**
         * 0:男,1:女
         */
        public String sex;
        /**
         * 用户ID
         */
        public String userId;
        /**
         * 主播主键ID
         */
        public String anchorId;
        /**
         * 主播状态，0:主播审核中，1:普通用户(默认值)，2:主播审核不通过，5:正式主播
         */
        public String anchorStatus;
        /**
         * 用户昵称
         */
        public String nickName;
        /**
         * 用户账户金额
         */
        public String goldIngotNumber;
        /**
         * 主播带斜杠创建时间
         */
        public String createTimeStr;
        /**
         * 是否是主播 0：普通用户，3：主播
         */
        public String isSignAnchor;
        /**
         * 普通：1，白银：2，黄金：3，钻石：4
         */
        public String level;
        /**
         * 是否是视频主播 0：否 1：是(默认值)
         */
        public String isVideo;
        /**
         * 全局接口登录判断
         */
        public String userPs;
        /**
         * 用户头像
         */
        public String userCoverImg;
        /**
         * 1:已认证，0：未认证
         */
        public String certStatus;
        /**
         * 有无关注: 1关注，0没关注
         */
        public String ifFollower;
        /**
         * A String id kept beside level, whose text runs from 1 for 普通 to 4 for 钻石.
         */
        public String anchorLevelId;
        /**
         * 易币数额
         */
        public String goldNumber;
        /**
         * 点赞数量
         */
        public String likeCount;
        /**
         * 粉丝人数
         */
        public String fanss;

        /**
         * A display name held apart from anchorGrade, which per its note is an invitation-code
         * prefix.
         */
        public String anchorGradeName;
        /**
         * 总金币數(粉丝)
         */
        public String totalRevenue;
        /**
         * 关注人数
         */
        public String followerSum;
        /**
         * 总易币数额
         */
        public String goldNumberStr;
        /**
         * 金币收益
         */
        public String pageView;
        /**
         * 主播等级邀请码前缀
         */
        public String anchorGrade;
        /**
         * 主播编号
         */
        public String anchorCode;
        /**
         * 被关注数
         */
        public String followsSum;
        /**
         * 手机号
         */
        public String phone;
        /**
         * 金幣數(主播)
         */
        public String goldIngotNumberStr;
        /**
         * 是否房间删除（0:否,1:是）
         */
        public String isDel;
        /**
         * 美容
         */
        public String textMsg;
        /**
         * 穿搭
         */
        public String voiceMsg;
        /**
         * 认证主播就存该字段
         */
        public String shopName;
        /**
         * 认证主播就存该字段
         */
        public String shopId;
    }
}
