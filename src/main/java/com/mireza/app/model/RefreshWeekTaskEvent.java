/*
 * Message object carrying an int type, set only through its constructor.
 */
package com.mireza.app.model;

public class RefreshWeekTaskEvent {

    public RefreshWeekTaskEvent(int type) {
        this.type = type;
    }

    public int type;
}
