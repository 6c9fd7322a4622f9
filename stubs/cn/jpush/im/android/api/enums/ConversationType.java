/*
 * Stand-in for the JMessage IM SDK's conversation types.
 */
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single, group, chatroom
}
