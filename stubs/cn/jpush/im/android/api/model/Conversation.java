/*
 * Stand-in for the JMessage IM SDK's conversation. No IM server reaches this device: conversations
 * live in memory.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.enums.ConversationType;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private static final List<Conversation> ALL = new ArrayList<>();

    private ConversationType type;
    private String targetId;
    private Object targetInfo;
    private final long lastMsgDate = System.currentTimeMillis();
    private final String extra = "";
    private final int unReadMsgCnt = 0;

    /** A copy of the conversations on this device (JMessageClient.getConversationList). */
    public static synchronized List<Conversation> list() {
        return new ArrayList<>(ALL);
    }

    public ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    public String getTitle() {
        return targetInfo instanceof UserInfo ? ((UserInfo) targetInfo).getUserName() : targetId;
    }

    public String getExtra() {
        return extra;
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public long getLastMsgDate() {
        return lastMsgDate;
    }
}
