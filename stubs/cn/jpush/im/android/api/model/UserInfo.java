/*
 * Stand-in for the JMessage IM SDK's user: user name and extras, kept in memory on this device.
 */
package cn.jpush.im.android.api.model;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    private String userName;
    private final Map<String, String> extras = new HashMap<>();

    public String getUserName() {
        return userName;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
