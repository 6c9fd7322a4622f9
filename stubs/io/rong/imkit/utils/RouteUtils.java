/*
 * Stand-in for the RongCloud IM kit's router: the app registers its own chat screens and a route
 * starts the registered one with the "targetId" extra.
 */
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;

import java.util.EnumMap;
import java.util.Map;

public class RouteUtils {
    public enum RongActivityType {
        ConversationListActivity, ConversationActivity
    }

    private static final Map<RongActivityType, Class<? extends Activity>> activities = new EnumMap<>(RongActivityType.class);

    public static synchronized void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        activities.put(type, activity);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        Class<? extends Activity> activity;
        synchronized (RouteUtils.class) {
            activity = activities.get(RongActivityType.ConversationActivity);
        }
        // With no screen registered this stub starts nothing, unlike the kit, which falls back to
        // its own chat activity.
        if (activity == null) {
            return;
        }
        IMCenter.init(context);
        Intent intent = new Intent(context, activity).putExtra("targetId", targetId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
