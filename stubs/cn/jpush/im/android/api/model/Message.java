/*
 * Stand-in for the JMessage IM SDK's message: its content.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;

public class Message {
    private MessageContent content;

    public MessageContent getContent() {
        return content;
    }
}
