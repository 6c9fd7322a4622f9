/*
 * Response wrapper for the user's profile. Its data wraps a user object holding identity, contact,
 * grade, status, location, follower counts and balances. UserData builds its UserInfo eagerly and
 * most UserInfo Strings default to empty, so on a fresh UserData those user fields read as ""
 * rather than null.
 */
package com.mireza.app.model;

import java.io.Serializable;

/**
 * 个人信息
 */
public class UserInfoRspEntity {
    public String status;
    public String message;
    public UserData data;

    /**
     * Serializable, while the UserData holding it is not, so the user object can go through Java
     * serialization on its own.
     */
    public static class UserInfo implements Serializable {
        /**
         * 用户创建时间
         */
        public String createDate = "";
        /**
         * 用户创建时间str
         */
        public String createDateStr = "";

        /** 用户标签 */
        public String userStyleStr;
        /**
         * 用户修改时间
         */
        public String updateDateStrselectTokenWeiByToken = "";
        /**
         * 用户Id
         */
        public String userId = "";
        /**
         * userType and sysLevel are separate fields, each with its own code set, and both are held
         * as Strings.
         */
        public String userType = "";//# 用户类型 1 普通用户，2 商户用户，3 运营用户，4商户员工

        public String constellation;//== 星座

        public String userCode = "";
        /**
         * 手机
         */
        public String telePhone = "";
        /**
         * 性别 1-男，2-女
         */
        public String sex = "";
        /**
         * 昵称
         */
        public String nickName = "";
        /**
         * 真实姓名
         */
        public String realName = "";
        public String token = "";
        /**
         * 用户头像封面
         */
        public String headImage = "";


        /**
         * 用户背景图片
         */
        public String backGroundImg = "";
        /**
         * vip等级
         */
        public String userGrade = "";

        /**
         * 用户状态
         */
        public String status = "";

        /**
         * 参与签约达人(否0，是1)
         */
        public String isSignancor = "";//0=未参与 1=前台已参与

        /**
         * 用户等级
         */
        public String anchorGrade = "";
        /**
         * 评级 0正常1陪练
         */
        public String userLevel = "";
        public String userPs = "";
        /**
         * 认证状态
         */
        public String certStatus = "";
        public String consumeTotalPrice = "";//'用户消费总金币数量',
        public String isVideo = "";
        /**
         * 获赞数
         */
        public String likeCount = "";

        //达人ID
        public String talentId = "";
        public String sysLevel = "";//'系统分配等级（1普通用户，2达人，3运营人员）',

        public String sexIndex = "";//'性别：0-全部,1-男,2-女',
        /**
         * These location, cover and style fields carry no default and stay null when unset, as do
         * userStyleStr, constellation and gameAnchorStatus, unlike the empty-string fields around
         * them.
         */
        public String userCoverImg;
        public String postBarId;
        public String provinceCode;
        public String provinceName;
        public String cityCode;
        public String cityName;

        public String userStyle;//'用户标签[1新人,2陪玩,3体验官]',
        //游戏达人状态
        public String gameAnchorStatus;

        public String updateDate = "";

        //粉丝量
        public String followerSum = "";
        public String followsSum = "";
        public String talentCode = "";

        //金币余额
        public int goldNumber = 0;
        public String goldNumberStr = "";
        //影票余额
        public int goldIngotNumber = 0;
        public String goldIngotNumberStr = "";
        /**
         * 维护号码
         */
        public String scoutCode = "";
        public String advisorUserId = "";
        /** 成功绑定人数 */
        public String bindCount = "";
    }

    public static class UserData {
        /**
         * Built eagerly, so data.user is never null on a freshly constructed UserData.
         */
        public UserInfo user=new UserInfo();
    }
}
