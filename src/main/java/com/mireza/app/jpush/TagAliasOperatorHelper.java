/*
 * Hands JPush tag and alias actions to JPushInterface. sequence is the request number the callers
 * pass with their own setAlias and setTags calls. A bean names the action and whether it is about
 * the alias or the tags; ACTION_CLEAN, the one sign-in uses, clears the alias (or all tags) by
 * setting an empty one.
 */
package com.mireza.app.jpush;

import android.content.Context;

import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

public class TagAliasOperatorHelper {

    public static final int ACTION_CLEAN = 4;

    public static int sequence = 1;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public static class TagAliasBean {
        public int action;
        public boolean isAliasAction;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean.action == ACTION_CLEAN) {
            if (tagAliasBean.isAliasAction) {
                JPushInterface.setAlias(context, sequence, "");
            } else {
                JPushInterface.setTags(context, sequence, new HashSet<String>());
            }
        }
    }
}
