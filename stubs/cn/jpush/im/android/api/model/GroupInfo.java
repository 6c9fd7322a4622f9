/*
 * Stand-in for the JMessage IM SDK's group: id and do-not-disturb flag.
 */
package cn.jpush.im.android.api.model;

public class GroupInfo {
    private long groupID;
    private final int noDisturb = 0;

    public long getGroupID() {
        return groupID;
    }

    public int getNoDisturb() {
        return noDisturb;
    }
}
