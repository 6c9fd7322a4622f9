/*
 * Holds share charging state: an int flag, three long times, and the ingot count and cost as
 * Strings. Comparing cost against balance therefore needs parsing.
 */
package com.mireza.app.model;

public class HasFreeShareInfo {
    public int isCharge;//是否收费

    public long shareTime; //分享有效期
    public long configTime; //收费时间
    public long currentTime;
    public String goldIngotNumberStr; //主播当前元宝数

    public String shareCost; //收费数字
    public String userId;
}
