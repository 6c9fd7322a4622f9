/*
 * Event that tells playback to continue playing or to pause, chosen by mType.
 */
package com.mireza.app.model.event;

public class NetEvent {

    public static final int CONTINUE_PLAY = 1;
    public static final int CONTINUE_PAUSE = 2;

    public int mType =CONTINUE_PLAY;

    public NetEvent(int type) {
        mType = type;
    }
}
