/*
 * Holds a token and a nested YYUserInfo profile. user has no initializer, so code reading any
 * profile field must first check that user isn't null.
 */
package com.mireza.app.model;

public class LoginRes {

    public String token;

    public YYUserInfo user;
    public static class YYUserInfo {
        public String userId;
        public String nickName;
        public String phoneNumber;
        public String platStatus;
        public String userType;
        public String wxNumber;
        public String zfbNumber;
        public String userCoverImg;
        /**
         * sex, goldIngotPrice and certificationPhase are ints that read 0 when unset. age, height,
         * weight and authStatus are Strings.
         */
        public int sex;
        public int goldIngotPrice;
        public String cityCode;
        public String provinceCode;
        public String age;
        public String introduce;
        public String emotional;
        public String income;
        public String mylable;
        public String occupation;
        public String height;
        public String weight;
        public String expectations;
        public String authStatus;
        public String biopsyPhotos;
        /**
         * Three separate photo fields rather than a list, so a fourth photo would need a new
         * field.
         */
        public String certifiedPhotos1;
        public String certifiedPhotos2;
        public String certifiedPhotos3;
        public int certificationPhase;  //认证阶段
        public String userCode;
        public String chargeLevelImg;
        public String preferenceIds;
        public String zfbRealName;
        public String hint;
        public String validDateStr;
    }

}
