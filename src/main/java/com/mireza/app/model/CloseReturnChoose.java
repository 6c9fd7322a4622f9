/*
 * Event-style holder carrying the id of one order, set once in its constructor.
 */
package com.mireza.app.model;

public class CloseReturnChoose {
    public String orderId;

    public CloseReturnChoose(String orderId) {
        this.orderId = orderId;
    }
}
