/*
 * Holds a topic name and a discussion count for the topic screen, both as text.
 */
package com.mireza.app.model.circle;

/**
 *
 * 模块功能：话题界面显示
 */

public class TopicInfoEntity {

    public String topicName;
    public String countDiscuss;

}
