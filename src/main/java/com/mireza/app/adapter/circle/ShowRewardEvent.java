/*
 * Asks the visible main screen to open the gift picker for a post: the post's author, the post
 * id and the post's topic type, sent on as rewardType.
 */
package com.mireza.app.adapter.circle;

public class ShowRewardEvent {
    public String anchorUserId;
    public String videoId;
    public String rewardType;

    public ShowRewardEvent(String anchorUserId, String videoId, String rewardType) {
        this.anchorUserId = anchorUserId;
        this.videoId = videoId;
        this.rewardType = rewardType;
    }
}
