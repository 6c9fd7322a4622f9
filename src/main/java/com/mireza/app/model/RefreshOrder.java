/*
 * Message object carrying one orderId, set through its only constructor.
 */
package com.mireza.app.model;

public class RefreshOrder {
    public String orderId;

    public RefreshOrder(String orderId) {
        this.orderId = orderId;
    }
}
