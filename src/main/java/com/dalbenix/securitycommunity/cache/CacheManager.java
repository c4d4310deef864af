/*
 * A process-wide singleton that writes cached JSON through UserPrefs; it only stores, with no read
 * method of its own.
 */
package com.dalbenix.securitycommunity.cache;

import com.dalbenix.securitycommunity.util.UserPrefs;

/**
 * Keeps the last result of a cached request as JSON in the app's preferences, under the request's
 * cache key.
 */
public class CacheManager {
    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    public void put(String key, String json) {
        UserPrefs.getInstance().put(key, json);
    }
}
