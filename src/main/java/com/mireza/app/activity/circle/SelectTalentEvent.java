/*
 * Carries a chosen FollowItem together with an int type set by the poster.
 */
package com.mireza.app.activity.circle;

public class SelectTalentEvent {
    public int type;
    public FollowsResp.FollowItem info;

    public SelectTalentEvent(int type, FollowsResp.FollowItem info) {
        this.type = type;
        this.info = info;
    }
}
