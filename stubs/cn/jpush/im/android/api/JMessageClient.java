/*
 * Stand-in for the JMessage IM SDK client. Conversations live in memory on this device (see
 * model.Conversation); group look-ups search them and unread counts are summed from them.
 */
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;

import java.util.List;

public class JMessageClient {
    private static final int GROUP_NOT_FOUND = 404;

    public static List<Conversation> getConversationList() {
        return Conversation.list();
    }

    public static int getAllUnReadMsgCount() {
        int count = 0;
        for (Conversation c : Conversation.list()) {
            count += c.getUnReadMsgCnt();
        }
        return count;
    }

    public static void getGroupInfo(long groupId, GetGroupInfoCallback callback) {
        for (Conversation c : Conversation.list()) {
            if (c.getType() == ConversationType.group && ((GroupInfo) c.getTargetInfo()).getGroupID() == groupId) {
                callback.gotResult(0, "", (GroupInfo) c.getTargetInfo());
                return;
            }
        }
        callback.gotResult(GROUP_NOT_FOUND, "group not found", null);
    }
}
