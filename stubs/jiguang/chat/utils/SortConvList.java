/*
 * Stand-in for the JChat module's SortConvList (not served): orders conversations by their last
 * message, newest first.
 */
package jiguang.chat.utils;

import java.util.Comparator;

import cn.jpush.im.android.api.model.Conversation;

public class SortConvList implements Comparator<Conversation> {
    @Override
    public int compare(Conversation a, Conversation b) {
        return Long.compare(b.getLastMsgDate(), a.getLastMsgDate());
    }
}
