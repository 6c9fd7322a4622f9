/*
 * Holds a nickName string and a userCoverImg string for one user, with no logic.
 */
package com.mireza.app.bean;

public class IMUserInfo {

    public String nickName;
    public String userCoverImg;
}
