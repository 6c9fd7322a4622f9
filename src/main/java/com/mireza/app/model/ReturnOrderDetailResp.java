/*
 * A refund request on an order: its id, the order, the refund type and reason, the proof pictures
 * and the request's status.
 */
package com.mireza.app.model;

public class ReturnOrderDetailResp {
    public String id;
    public String orderId;
    public String refundType;
    public String refundMemo;
    public String refundImg;
    public String status;
    public String statusName;
    public String createDateStr;
}
