/*
 * Holds the reply for following a post bar: a status and message pair plus one PostBarInfo record
 * that describes the bar, its owner and its sign-up figures. Every value is kept as a String, so
 * counts such as barUserCount or myGoldNum must be parsed by whoever reads them.
 */
package com.mireza.app.model.circle;

/**
 *
 * 模块功能：特约动态---》关注吧 实体
 */

public class AttentionPostBarEntity {

    public String status;
    public String message;
    /**
     * Starts as an empty PostBarInfo, so a freshly built instance has a non-null data field until
     * something assigns a new value.
     */
    public PostBarInfo data = new PostBarInfo();


    public static class PostBarInfo  {

        public String id;
        public String postBarName;
        public String postBarImage;
        public String postBarRank;
        public String disabled;
        public String disabledName;
        public String createDate;
        public String updateDate;
        public String createDateStr;
        public String updateDateStr;
        public String createPerson;
        public String updatePerson;
        public String look_type;
        public String isPostBarSign;
        public String signUserGoldNum;
        public String anchorGrade;
        public String userGrade;
        public String sex;
        public String userName;
        public String userId;
        public String userType;
        public String myGoldNum;
        public String barUserCount;
        public String barBonusPoolGoldNumStr;
        public String postAnchorId;
        public String managerUserId;
        public String managerUserType;
    }
}
