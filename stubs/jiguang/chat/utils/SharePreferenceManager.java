/*
 * Stand-in for the JChat module's SharePreferenceManager (not served): keeps its flags in the
 * running application's private SharedPreferences.
 */
package jiguang.chat.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceManager {
    private static final String FILE = "JChat_configs";
    private static final String KEY_IS_OPEN = "isOpen";

    public static void setIsOpen(boolean isOpen) {
        prefs().edit().putBoolean(KEY_IS_OPEN, isOpen).apply();
    }

    /**
     * Needs no init call, unlike JChat's manager, which is given its context first; here the
     * application is fetched from ActivityThread by reflection.
     */
    private static SharedPreferences prefs() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
