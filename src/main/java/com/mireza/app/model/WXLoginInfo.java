/*
 * Process-wide holder for WeChat login profile fields and tokens, reached only through
 * getInstance.
 */
package com.mireza.app.model;

public class WXLoginInfo {

    public String openid;
    public String nickname;
    public String language;
    public String city;
    public String province;
    public String country;
    public String headimgurl;
    public String sex;
    public String privilege;
    public String unionid;
    public String scope;
    /**
     * Created once when the class initializes. The private constructor blocks other instances, so
     * every caller reads and writes the same mutable fields.
     */
    private static WXLoginInfo mLoginInfo =new WXLoginInfo();
    public String refresh_token;
    public String access_token;
    public String expires_in;

    private WXLoginInfo() {

    }

    public static WXLoginInfo getInstance(){
        return mLoginInfo;
    }
}
