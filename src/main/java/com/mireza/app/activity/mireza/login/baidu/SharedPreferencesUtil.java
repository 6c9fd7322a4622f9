/*
 * Reads the face settings kept in the "face_settings" preferences; an Integer default reads an int,
 * any other a string, and the default comes back when the key is not set.
 */
package com.mireza.app.activity.mireza.login.baidu;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    private final SharedPreferences preferences;

    public SharedPreferencesUtil(Context context) {
        preferences = context.getSharedPreferences("face_settings", Context.MODE_PRIVATE);
    }

    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultObject);
        }
        return preferences.getString(key, (String) defaultObject);
    }
}
