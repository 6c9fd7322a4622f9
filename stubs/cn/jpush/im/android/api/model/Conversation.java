/*
 * Stand-in for the JMessage IM SDK's conversation. No IM server reaches this device: conversations
 * are the ones made here with createSingleConversation and live in memory.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.enums.ConversationType;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private static final List<Conversation> ALL = new ArrayList<>();

    private final ConversationType type;
    private final String targetId;
    private final Object targetInfo;
    private final long lastMsgDate = System.currentTimeMillis();
    private final String extra = "";
    private final int unReadMsgCnt = 0;

    private Conversation(ConversationType type, String targetId, Object targetInfo) {
        this.type = type;
        this.targetId = targetId;
        this.targetInfo = targetInfo;
    }

    public static synchronized Conversation createSingleConversation(String userName) {
        for (Conversation c : ALL) {
            if (c.type == ConversationType.single && c.targetId.equals(userName)) {
                return c;
            }
        }
        Conversation c = new Conversation(ConversationType.single, userName, new UserInfo(userName));
        ALL.add(c);
        return c;
    }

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
