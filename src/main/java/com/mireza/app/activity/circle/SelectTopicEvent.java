/*
 * Carries the chosen topic text, or null when the picker is left, plus the caller's TYPE.
 */
package com.mireza.app.activity.circle;

public class SelectTopicEvent {
    public String topic;
    public int type;

    public SelectTopicEvent(String topic, int type) {
        this.topic = topic;
        this.type = type;
    }
}
