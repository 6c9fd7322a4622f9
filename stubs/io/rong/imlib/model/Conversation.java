/*
 * Stand-in for the RongCloud IM SDK's conversation kinds (private chats only here).
 */
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE
    }
}
