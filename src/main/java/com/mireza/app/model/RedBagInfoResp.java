/*
 * Describes a red packet tied to a group order. It holds amount and status ints, product and SKU
 * details, and a groupOrderRedRecord list of OrderRecordUser entries with user and time fields.
 */
package com.mireza.app.model;

import java.util.List;

public class RedBagInfoResp {

    public int goldIngotPrice;

    public int isGetStatus;

    public String groupOrderId;

    public int getRedTotal;

    public int getRedAmount;

    public int getPrice;

    public int takeStatus;

    public int groupOrderStatus;

    public int shareGroupStatus;

    public String validTime;

    public int redGrassTotal;

    public int redPacketAmount;

    public List<OrderRecordUser> groupOrderRedRecord;

    /**
     * An inner, non-static class, so creating an OrderRecordUser in code needs an enclosing
     * RedBagInfoResp instance.
     */
    public class  OrderRecordUser{
        public String userImg;
        public String userId;
        public String nickName;
        public String gettime;
        public int redPacketTotal;
    }

    public String productName;

    public String buyUserId;

    public int shareStatus;
    public String skuImg;
    public String skuName;
    public String skuId;
}
