/*
 * Stand-in for the JMessage IM SDK's group look-up callback: status 0 with the group, or an error.
 */
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.GroupInfo;

public abstract class GetGroupInfoCallback {
    public abstract void gotResult(int status, String desc, GroupInfo groupInfo);
}
