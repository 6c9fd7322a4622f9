/*
 * Holds one charge record, pairing raw values with display strings: chargeFee with chargeFeeStr,
 * getGold with getGoldStr, and status with statusName. The two int fields read 0 when never set,
 * and nothing keeps each pair in step.
 */
package com.mireza.app.bean;

public class ChargeBean {

    public String id;
    public String userId;
    public String createDateStr;
    public String chargeCode;
    public String chargeType;
    public String chargeTypeName;
    public int chargeFee;
    public String chargeFeeStr;
    public String sourceName;
    public String status;
    public String statusName;
    public String createPerson;
    public String updatePerson;
    public int getGold;
    public String getGoldStr;
}
