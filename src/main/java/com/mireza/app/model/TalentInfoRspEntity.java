/*
 * Response wrapper for one talent profile. The nested TalentInfo holds identity, contact,
 * certification, follower counts, balances, grade and status flags, all as Strings.
 */
package com.mireza.app.model;

/**
 * 达人信息
 */
public class TalentInfoRspEntity {
    public String status;
    public String message;
    public TalentInfo data;

    /**
     * No field has a default, so anything the source does not set stays null.
     */
    public static class TalentInfo {
        public String anchorId;
        public String anchorCode;
        public String userId;
        public String phone;
        public String realName;
        public String nickName;
        public String score;
        public String certStatus;
        /**
         * Balances appear twice, as goldNumber and goldIngotNumber and as their Str variants. All
         * four are Strings here, unlike UserInfoRspEntity, where the raw balances are ints.
         */
        public String goldNumber;
        public String isAnchorBlack;
        public String goldIngotNumber;
        public String pageView;
        public String isSignancor;
        public String shopId;
        public String fanss;
        public String followerSum;
        public String followsSum;
        public String userPs;
        public String shopName;
        public String userLevel;
        public String totalRevenue;
        public String likeCount;
        public String anchorGrade;
        public String textMsg;
        public String voiceMsg;
        public String goldIngotNumberStr;
        public String goldNumberStr;
        public String anchorLevelId;
        public String advisorUserId;
        public String isDel;
        public String anchorStatus;
        public String userCoverImg;
        public String ifFollower;
        public String createTimeStr;
        public String anchorGradeName;
        public String sex;
        public String isVideo;
        public String backGroundImg;
        public String gameAnchorStatus;
    }
}
