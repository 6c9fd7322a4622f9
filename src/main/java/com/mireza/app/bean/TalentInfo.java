/*
 * Holds a user profile payload made of a UserInfoBean, the last topic picture, a preference list
 * and a photo list. These nested types are separate from the same-named UserInfoBean in
 * TalentUserInfo, so the two are not interchangeable.
 */
package com.mireza.app.bean;

import java.util.List;

public class TalentInfo {

    public UserInfoBean user;
    public String topicLastPic;
    public List<PreferenceListItem> userPreferenceList;
    public List<PhotoItem> photoList;


    public static class UserInfoBean {

        public String age;
        public String authStatus;
        public String height;
        public String income;
        public String mylable;
        public String introduce;
        public String nickName;
        /**
         * sex is an int here, while most other types in this package keep sex as a String.
         */
        public int sex;
        public String userCoverImg;
        public String userId;
        public String weight;
        public String chargeLevelName;
        public String chargeLevelImg;
        public String emotional;
        public String occupation;
        /**
         * ifFollow, ifBlack, isWxNumber and isViewWechat are ints, so any of them reads 0 when
         * never set.
         */
        public int ifFollow;
        public int ifBlack;
        public String userCode;
        public String cityName;
        public int isWxNumber;
        public int isViewWechat;
        /**
         * sysTime and lastLoginTime are longs holding values as given; this class does no
         * arithmetic on them.
         */
        public long sysTime;
        public long lastLoginTime;

        public String wxNumber;
        public String lastLoginCityName;
    }

    public static class PreferenceListItem {

        public String preferenceName;

    }

    public static class PhotoItem {

        public int authStatus;
        public String photoImg;

    }
}
