/*
 * Holds four strings, including wxViewMoney and viewWxcount, with no parsing or checks.
 */
package com.mireza.app.bean;

public class WXNumResp {

    public String wxViewMoney;
    public String wxNumber;
    public String viewType;
    public String viewWxcount;
}
