/*
 * Holds a user's home-page profile as public fields, plus an optional nested GroupInfo. Counts
 * such as followerSum, orderNoReadCount, visitorNoReadCount and footmarkScore are ints that read 0
 * when never set. Ranks, task percentages and finish flags are strings, so comparing or summing
 * them needs parsing first.
 */
package com.mireza.app.bean;

public class MyHomeUserInfo {

    /**
     * Stays null when no group data was assigned, so readers must check it before reading any
     * GroupInfo field.
     */
    public GroupInfo groupInfo;

    public String nickName;
    public String userCoverImg;
    public String sex;
    public String userId;
    public String phoneNumber;
    public String userPs;
    public String gameAnchorStatus;
    public String representAnchorStatus;
    public String anchorId;
    public String anchorAid;
    public int followerSum;
    public int followsSum;
    public String weekTaskRank;
    public String monthTaskRank;
    public String ifWeekTaskFinish;
    public String ifMonthTaskFinish;
    public String weekTaskPer;
    public String monthTaskPer;
    public int orderNoReadCount;
    public int visitorNoReadCount;
    public int isSignancor;
    public String userLevel;
    public String shopId;
    public String backGroundImg;

    public int footmarkScore;

    public static class GroupInfo {

        public String nickName;

        public String userCoverImg;

        public String originalUserId;

        public String originalAnchorAId;

        public String originalAnchorId;

        /**
         * userLevel is an int here but a String in the outer class, so the two cannot be compared
         * without converting one side.
         */
        public int userLevel;

        public int isSignancor;

        public String groupName;

        public int memberCount;

        public String isImGroup;

        public int anchorLevel;

        public String groupNotice;

        public String groupQrcode;

        public int gid;
    }
}
