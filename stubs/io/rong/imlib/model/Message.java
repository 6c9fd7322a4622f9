/*
 * Stand-in for the RongCloud IM SDK's message. It keeps its sender and receiver; direction and
 * target are seen from the user connected on this device (RongIMClient.getCurrentUserId).
 */
package io.rong.imlib.model;

import android.text.TextUtils;

import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

public class Message {
    public enum MessageDirection {
        SEND, RECEIVE
    }

    public enum SentStatus {
        SENT
    }

    private final String senderUserId;
    private final String receiverId;
    private final Conversation.ConversationType conversationType;
    private final MessageContent content;
    private int messageId;
    private String uId;
    private long sentTime;
    private Map<String, String> expansion;

    private Message(String senderUserId, String receiverId, Conversation.ConversationType type, MessageContent content) {
        this.senderUserId = senderUserId;
        this.receiverId = receiverId;
        this.conversationType = type;
        this.content = content;
    }

    /** A message from the connected user to targetId. */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        return new Message(RongIMClient.getInstance().getCurrentUserId(), targetId, type, content);
    }

    /** A message from one user to another that the IM server hands on (sent by a business server). */
    public static Message obtainFromServer(String senderUserId, String receiverId, Conversation.ConversationType type, MessageContent content) {
        return new Message(senderUserId, receiverId, type, content);
    }

    public MessageDirection getMessageDirection() {
        return TextUtils.equals(senderUserId, RongIMClient.getInstance().getCurrentUserId())
                ? MessageDirection.SEND : MessageDirection.RECEIVE;
    }

    /** The other side of the conversation as seen by the connected user. */
    public String getTargetId() {
        return getMessageDirection() == MessageDirection.SEND ? receiverId : senderUserId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public synchronized Map<String, String> getExpansion() {
        return expansion;
    }

    public synchronized void setExpansion(Map<String, String> expansion) {
        this.expansion = expansion == null ? null : new HashMap<>(expansion);
    }
}
