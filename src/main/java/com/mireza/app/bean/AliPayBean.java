/*
 * Carries a status string and an orderStr string in public fields; both stay null until assigned.
 */
package com.mireza.app.bean;

public class AliPayBean {
    public String status;

    public String orderStr;
}
