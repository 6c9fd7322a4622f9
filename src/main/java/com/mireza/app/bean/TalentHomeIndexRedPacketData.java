/*
 * Holds buyUserId, groupOrderId and maxRedGrassTotal, all as strings, with no parsing.
 */
package com.mireza.app.bean;

public class TalentHomeIndexRedPacketData {

    public String buyUserId;
    public String groupOrderId;
    public String maxRedGrassTotal;
}
