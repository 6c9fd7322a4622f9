/*
 * Event that carries a follow state code; the constructor replaces the NO_FOLLOW default with the
 * value passed in.
 */
package com.mireza.app.model.event;

public class FollowEvent {


    public static final int NO_FOLLOW = 1;
    public static final int COLLECT_ED = 1;

    public int if_follow = NO_FOLLOW;

    public FollowEvent(int if_follow) {
        this.if_follow = if_follow;
    }
}
