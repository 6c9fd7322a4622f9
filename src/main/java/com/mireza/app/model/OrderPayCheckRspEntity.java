/*
 * Carries a pay-check reply whose data gives the amount rmb and a payId, both as Strings.
 */
package com.mireza.app.model;

public class OrderPayCheckRspEntity {

    public String status;
    public String message;
    public OrderPayCheck data;

    public static class OrderPayCheck {

        public String rmb;
        public String payId;


    }
}
