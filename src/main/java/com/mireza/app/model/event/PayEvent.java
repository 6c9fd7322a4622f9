/*
 * Event that carries an integer payment result code.
 */
package com.mireza.app.model.event;

public class PayEvent {
    public int payResult;

    public PayEvent(int payResult) {
        this.payResult = payResult;
    }
}
