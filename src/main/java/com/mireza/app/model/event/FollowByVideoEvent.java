/*
 * Event that carries a follow state code from video screens; the constructor replaces the
 * NO_FOLLOW default with the value passed in.
 */
package com.mireza.app.model.event;

public class FollowByVideoEvent {


    public static final int NO_FOLLOW = 1;
    public static final int COLLECT_ED = 1;

    public int if_follow = NO_FOLLOW;

    public FollowByVideoEvent(int if_follow) {
        this.if_follow = if_follow;
    }
}
