/*
 * The signed-in user of the code-login flow: the token and the profile the server returned.
 * HelpUtils.updateUser saves this object as JSON under EXT_USER_INFO; the first getInstance of a
 * run reads it back from there, so a user stays signed in across starts. clearInfo signs out.
 */
package com.mireza.app.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.LoginRes;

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
        }
        return instance;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(token) && userInfo != null;
    }

    public void clearInfo() {
        token = "";
        userInfo = null;
    }
}
