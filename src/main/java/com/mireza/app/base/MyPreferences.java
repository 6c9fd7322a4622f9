/*
 * The app's key-value store: one SharedPreferences file holding strings such as the login token,
 * the cached user JSON and the pending video upload. A missing key reads as "".
 */
package com.mireza.app.base;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreferences {
    private static final String NAME = "mireza_preferences";
    private static final MyPreferences instance = new MyPreferences();

    private MyPreferences() {
    }

    public static MyPreferences getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return MyAppliction.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putValue(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public String getValue(String key) {
        return preferences().getString(key, "");
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
