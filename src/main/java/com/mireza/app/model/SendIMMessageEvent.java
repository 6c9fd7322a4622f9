/*
 * EventBus event from the chat plug-in board: type 1 send a picture, 2 a video, 3 a gift.
 */
package com.mireza.app.model;

public class SendIMMessageEvent {
    public int type;

    public SendIMMessageEvent(int type) {
        this.type = type;
    }
}
