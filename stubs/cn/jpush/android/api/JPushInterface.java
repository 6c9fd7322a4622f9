/*
 * Stand-in for the JPush push SDK. No push service can be reached here, so the device keeps the
 * alias and tags it is given in memory; stopPush/resumePush switch a flag. The callback form of
 * setAlias answers 0 (done) on the main thread, as the SDK answers a stored alias.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static String alias;
    private static Set<String> tags = new HashSet<>();
    private static boolean stopped;

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags = new HashSet<>(newTags);
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        final Set<String> current;
        synchronized (JPushInterface.class) {
            alias = newAlias;
            current = new HashSet<>(tags);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, newAlias, current));
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }
}
