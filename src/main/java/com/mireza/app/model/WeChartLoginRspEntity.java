/*
 * Response wrapper for a WeChat login, whose data returns a token and a user object. That nested
 * UserInfo is its own class, separate from UserInfoRspEntity.UserInfo, and has no defaults, so
 * unset fields are null and balances read 0.
 */
package com.mireza.app.model;

public class WeChartLoginRspEntity {
    public String status;
    public String message;
    public WeChartData data;

    public static class WeChartData {
        /**
         * A token sits both here beside user and inside UserInfo, and nothing in this class links
         * the two values.
         */
        public UserInfo user;
        public String token;
    }
    public static class UserInfo {
        public String userId;
        public String createDateStr;
        /**
         * Balances are ints, each beside its String form, as in UserInfoRspEntity.
         */
        public int goldIngotNumber;
        public String goldIngotNumberStr;
        public int goldNumber;
        public String goldNumberStr;
        public String telePhone;
        /**
         * anchorAid and isNew appear here but have no counterpart in UserInfoRspEntity.UserInfo.
         */
        public String anchorAid;//达人的长id

        public String status;
        public String realName;
        public String userCode;
        public String createDate;
        public String talentCode;
        public String advisorUserId;
        public String headImage;
        public String userPs;
        public String nickName;
        public String talentId;
        public String userStyle;//'用户标签[1新人,2陪玩,3体验官,4新媒体运营]',
        public String userStyleStr;//'用户标签[1新人,2陪玩,3体验官,4新媒体运营]对应中文',
        public String updateDate;
        public String updateDateStrselectTokenWeiByToken;
        public String consumeTotalPrice;
        public String isVideo;
        public String likeCount;
        public String userType;
        //20=>针对新注册成为新人的
        public String isNew;
        public String sex;
        public String constellation;
        public String postBarId;
        public String followerSum;
        public String sexIndex;
        public String userGrade;
        public String followsSum;
        public String sysLevel;//'系统分配等级（1普通用户，2达人，3运营人员）',

        public String anchorGrade;
        public String certStatus;
        public String token;

    }
}
