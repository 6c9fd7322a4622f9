/*
 * Stand-in for the JChat module's SortTopConvList (not served): orders pinned conversations by the
 * pin mark kept in their extra, the latest mark first.
 */
package jiguang.chat.utils;

import java.util.Comparator;

import cn.jpush.im.android.api.model.Conversation;

public class SortTopConvList implements Comparator<Conversation> {
    @Override
    public int compare(Conversation a, Conversation b) {
        return b.getExtra().compareTo(a.getExtra());
    }
}
