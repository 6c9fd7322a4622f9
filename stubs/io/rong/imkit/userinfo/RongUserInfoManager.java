/*
 * Stand-in for the RongCloud IM kit's user-info manager: a cache in memory; a user not in it is
 * asked of the app's provider once, which may answer later through refreshUserInfoCache.
 */
package io.rong.imkit.userinfo;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new HashMap<>();
    private final Set<String> asked = new HashSet<>();
    private UserDataProvider.UserInfoProvider provider;
    private boolean cacheProvided;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        this.cacheProvided = isCacheUserInfo;
    }

    public UserInfo getUserInfo(String userId) {
        UserDataProvider.UserInfoProvider p;
        synchronized (this) {
            UserInfo cached = cache.get(userId);
            if (cached != null || provider == null || !asked.add(userId)) {
                return cached;
            }
            p = provider;
        }
        UserInfo info = p.getUserInfo(userId);
        if (info != null && cacheProvided) {
            synchronized (this) {
                cache.put(userId, info);
            }
        }
        return info;
    }

    /** A new run on this machine: nobody cached or asked for yet (host test harness). */
    public synchronized void clearCache() {
        cache.clear();
        asked.clear();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        synchronized (this) {
            cache.put(userInfo.getUserId(), userInfo);
        }
        IMCenter.getInstance().notifyChange();
    }
}
