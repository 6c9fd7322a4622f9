/*
 * Event that either asks for a message count refresh or reports a received count, chosen by type.
 */
package com.mireza.app.model.event;

public class RNNotifyEvent {

    public static final int TYPE_REFRESH_MESSAGE_COUNT = 1;
    public static final int TYPE_RECEIVER_MESSAGE_COUNT = 2;

    public int type;

    public RNNotifyEvent(int type) {
        this.type=type;
    }
}
