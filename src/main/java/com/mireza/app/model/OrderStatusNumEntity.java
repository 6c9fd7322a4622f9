/*
 * Carries per-status order counts, all as Strings, under data beside the reply status and message.
 */
package com.mireza.app.model;

public class OrderStatusNumEntity {

    public String status;
    public String message;

    public OrderStatusNumInfo data;


    public static class OrderStatusNumInfo {
        public String allOrder;
        public String toDoDelivery;
        public String toDoEval;
        public String toDoPay;
        public String toDoShiped;
    }

}
