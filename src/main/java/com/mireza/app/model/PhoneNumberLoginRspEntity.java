/*
 * Holds a phone-number login reply: a status and message, then PhoneNumData with a token and the
 * UserInfo profile of the signed-in user. Most profile values are Strings; only the gold counts
 * are ints, each paired with a Str text form.
 */
package com.mireza.app.model;

public class PhoneNumberLoginRspEntity {

    public String status;
    public String message;
    public PhoneNumData data;

    public static class PhoneNumData{
        /**
         * A token appears both here and in UserInfo, and nothing in this class keeps the two
         * equal.
         */
        public String token;
        public UserInfo user;

    }

    public static class UserInfo{

        public String advisorUserId;
        public String anchorAid;
        public String anchorGrade;
        public String certStatus;
        public String constellation;
        public String consumeTotalPrice;
        public String createDate;
        public String createDateStr;
        public String followerSum;
        public String followsSum;
        /**
         * goldIngotNumber and goldNumber read as 0 when not assigned.
         */
        public int goldIngotNumber;
        public String goldIngotNumberStr;
        public int goldNumber;
        public String goldNumberStr;
        public String headImage;
        public String isVideo;
        public String likeCount;
        public String nickName;
        public String phoneNumber;
        public String postBarId;
        public String realName;
        public String sex;
        public String sexIndex;
        public String status;
        public String sysLevel;
        public String talentCode;
        public String talentId;
        public String telePhone;
        public String token;
        public String updateDate;
        /**
         * The field name is used as it stands; it is an ordinary String.
         */
        public String updateDateStrselectTokenWeiByToken;

        public String userCode;
        public String userGrade;

        public String userId;
        public String userPs;
        public String userStyle;
        public String userStyleStr;
        public String userType;

    }


}
