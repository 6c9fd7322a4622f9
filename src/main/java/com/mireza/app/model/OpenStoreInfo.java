/*
 * Holds a user's id, name, phone and staff code with an int isRegister and a String staffRole.
 * isRegister reads 0 until assigned.
 */
package com.mireza.app.model;

/**
 * 开店助手状态
 */

public class OpenStoreInfo {

    public String userId;
    public String nickName;
    public String phoneNumber;
    public String staffCode;

    public int isRegister;    //是否注册
    public String staffRole;     //角色
}
