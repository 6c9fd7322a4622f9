/*
 * The signed-in user of the code-login flow: the token and the profile the server returned.
 * HelpUtils.updateUser saves this object as JSON under EXT_USER_INFO; the first getInstance of a
 * run reads it back from there, so a user stays signed in across starts. clearInfo signs out.
 * The older screens read the signed-in user from AppLoginInfo and EXT_LOGIN_TOKEN, and the older
 * sign-in forms (phone, WeChat) write only those: handOn and signIn keep both records as one.
 */
package com.mireza.app.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.LoginRes;
import com.mireza.app.utils.HelpUtils;

public class AppUserInfo {
    public String token;
    public LoginRes.YYUserInfo userInfo;

    private static AppUserInfo instance;

    public static synchronized AppUserInfo getInstance() {
        if (instance == null) {
            String json = MyPreferences.getInstance().getValue(Constants.EXP_CONSTATN.EXT_USER_INFO);
            if (!TextUtils.isEmpty(json)) {
                instance = new Gson().fromJson(json, AppUserInfo.class);
            }
            if (instance == null) {
                instance = new AppUserInfo();
            }
            instance.handOn();
        }
        return instance;
    }

    /** 旧页面读 AppLoginInfo 与保存的 EXT_LOGIN_TOKEN：登录的用户也记在那里 */
    public void handOn() {
        if (isLogin()) {
            AppLoginInfo.getInstance().token = token;
            AppLoginInfo.getInstance().userId = userInfo.userId;
            AppLoginInfo.getInstance().userType = userInfo.userType;
            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN, token);
            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_USEREID, userInfo.userId);
        }
    }

    /** 旧的登录页（手机号、微信）登录成功：令牌与回答 {data:{user}} 里的用户记在这里并保存 */
    public static void signIn(String token, String response) {
        getInstance().token = token;
        getInstance().userInfo = new Gson().fromJson(JsonParser.parseString(response).getAsJsonObject()
                .getAsJsonObject("data").get("user"), LoginRes.YYUserInfo.class);
        HelpUtils.updateUser();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(token) && userInfo != null;
    }

    public void clearInfo() {
        token = "";
        userInfo = null;
        AppLoginInfo.getInstance().clearAppInfo();
    }
}
