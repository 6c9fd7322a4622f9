/*
 * The user's invitation earnings: reward per invited man who joins and per invited woman who is
 * verified, the number invited, and the total earned.
 */
package com.mireza.app.model;

public class ShareInfoRes {
    public String shareManMember;
    public String shareGirlVerified;
    public int shareNum;
    public String rewardAmountTotal;
}
