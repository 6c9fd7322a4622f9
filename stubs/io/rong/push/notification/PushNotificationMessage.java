/*
 * Stand-in for the RongCloud push SDK's notification: the chat it belongs to and where it came
 * from.
 */
package io.rong.push.notification;

public class PushNotificationMessage {
    public enum PushSourceType {
        LOCAL_MESSAGE, FROM_ADMIN
    }

    private final String targetId;
    private final PushSourceType sourceType;

    public PushNotificationMessage(String targetId, PushSourceType sourceType) {
        this.targetId = targetId;
        this.sourceType = sourceType;
    }

    public String getTargetId() {
        return targetId;
    }

    public PushSourceType getSourceType() {
        return sourceType;
    }
}
