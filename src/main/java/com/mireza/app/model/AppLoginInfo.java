/*
 * Process-wide holder of the signed-in user's session and profile: one eagerly built instance,
 * reached through getInstance, whose public fields are filled by other code after phone or WeChat
 * login. clearAppInfo resets every field to empty values, and isLogin counts a session as present
 * only when token, userId and userType are all non-empty. No method is synchronized, so reads and
 * writes from different threads are not coordinated here.
 */
package com.mireza.app.model;

import android.text.TextUtils;

public class AppLoginInfo {
    public String advisorUserId;

    public String phoneNumber;

    public String userId;
    /**
     * token:清除
     * goldIngotNumber:0
     * goldNumber:0
     * headImage: 用户头像链接
     * nickName: 昵称
     * realName:真实姓名
     * sex：性别
     * status:0启用 1禁用
     * sysLevel:0:普通 1:至尊
     * userCode:用户登录账号
     * userId:用户ID
     * userPs:密码
     * userType:0 普通用户 1 主播身份 2 星探身份
     */
    public String token;
    public int goldIngotNumber;
    public int goldNumber;
    public String headImage;
    public String nickName;
    public String realName;
    public String status;
    public String sysLevel;
    public String userCode;
    public String userPs;
    public String userType;


    /**
     * phone：手机号登录
     * weixin:微信登录
     */
    public String loginType;
    public String openid;
    public String nickname;
    /**
     * 性别： 0：男，1：女
     */
    public String sex;
    public String language;
    public String city;
    public String province;
    public String country;
    public String headimgurl;
    public String privilege;
    public String unionid;


    /**
     * These profile fields start as empty strings, so unlike token or userId they are not null
     * even before clearAppInfo runs; anchorAid alone starts null.
     */
    public String anchorGrade = "";
    public String certStatus = "";
    public String consumeTotalPrice = "";
    public String createDate = "";
    public String createDateStr = "";
    public String followerSum = "";
    public String followsSum = "";
    public String isVideo = "";
    public String likeCount = "";
    public String telePhone = "";
    public String updateDate = "";
    public String updateDateStrselectTokenWeiByToken = "";
    public String userGrade = "";
    public String talentId = "";
    public String talentCode = "";
    public String goldIngotNumberStr = "";
    public String goldNumberStr = "";
    public String scoutCode = "";
    public String postBarId = "";
    public String gameAnchorStatus = "";
    public String constellation = "";
    public String anchorAid;


    /**
     * The two values that, per its note, loginType takes for the WeChat and phone login paths.
     */
    public static final String TYPE_WEIXIN_LOGIN = "weixin";
    public static final String TYPE_PHONE_LOGIN = "phone";

    /**
     * Built when the class loads, so getInstance never returns null and every caller shares this
     * one object.
     */
    private static AppLoginInfo mLoginInfo = new AppLoginInfo();

    public static AppLoginInfo getInstance() {
        return mLoginInfo;
    }

    /**
     * Private, so no second instance can be created; all access goes through getInstance.
     */
    private AppLoginInfo() {

    }

    /**
     * Sets every string to "" and both counts to 0 rather than null, so string use after logout
     * never meets null; any new field must be reset here too or its value survives into the next
     * session.
     */
    public void clearAppInfo() {
        advisorUserId = "";
        token = "";
        goldIngotNumber = 0;
        goldNumber = 0;
        headImage = "";
        nickName = "";
        realName = "";
        status = "";
        sysLevel = "";
        userCode = "";
        userId = "";
        userPs = "";
        userType = "";
        phoneNumber = "";
        loginType = "";
        openid = "";
        nickname = "";
        sex = "";
        language = "";
        city = "";
        province = "";
        country = "";
        headimgurl = "";
        privilege = "";
        unionid = "";

        anchorGrade = "";
        certStatus = "";
        consumeTotalPrice = "";
        createDate = "";
        createDateStr = "";
        followerSum = "";
        followsSum = "";
        isVideo = "";
        likeCount = "";
        telePhone = "";
        updateDate = "";
        updateDateStrselectTokenWeiByToken = "";
        userGrade = "";
        talentId = "";
        talentCode = "";
        goldIngotNumberStr = "";
        goldNumberStr = "";
        scoutCode = "";
        postBarId = "";
        gameAnchorStatus = "";
        constellation = "";
        anchorAid = "";

    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both a fresh instance (token still null) and
     * a cleared one (token "") report false; all three of token, userId and userType must hold
     * text for true.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userType);
    }
}
