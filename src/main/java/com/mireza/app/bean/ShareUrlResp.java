/*
 * Holds one shareCode string in a public field, with no logic.
 */
package com.mireza.app.bean;

public class ShareUrlResp {

    public String shareCode;
}
