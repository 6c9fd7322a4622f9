/*
 * A shop's customer-service contact.
 */
package com.mireza.app.model;

public class ShopCustom {
    public String userId;
    public String nickName;
    public String userCoverImg;
}
