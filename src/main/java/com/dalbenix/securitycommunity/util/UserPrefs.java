/*
 * Wraps one SharedPreferences file, modulePreference, as a process-wide singleton for session
 * data, server URLs, advertisements and drafts. Objects are stored as JSON through GsonUtil. The
 * logged-in user and password are also cached in memory: getUser parses user_json once and keeps
 * the result, putJson under user_json drops that cache, and clearUser empties both caches and the
 * whole file. getUserId, getPhone and getSelectedCommunity all read through getUser.
 */
package com.dalbenix.securitycommunity.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.util.GsonUtil;
import com.renvafen.util.Logger;
import com.dalbenix.securitycommunity.SCApplication;
import com.dalbenix.securitycommunity.bean.AdvertiseByPosition;
import com.dalbenix.securitycommunity.bean.CommonIssuedHistory;
import com.dalbenix.securitycommunity.jni.MyConstant;

import java.util.List;

public class UserPrefs {
    private static UserPrefs instance;
    private SharedPreferences preferences;
    private EaseUser user;
    private String password;

    /**
     * The first call must come after SCApplication exists, because it opens the preferences file
     * from that instance. Later calls return the same object.
     */
    public static synchronized UserPrefs getInstance() {
        synchronized (UserPrefs.class) {
            if (instance == null) {
                instance = new UserPrefs();
                instance.preferences = SCApplication.getInstance().getSharedPreferences("modulePreference", Context.MODE_PRIVATE);
            }
        }
        return instance;
    }

    public String toJson(Object obj) {
        return GsonUtil.getInstance().toJson(obj);
    }

    public String getStringOrDefault(String key, String value) {
        return preferences.getString(key, value);
    }

    /**
     * Only String, Boolean, Integer and Long are stored; null and any other type, such as Float,
     * are ignored without error. Writes use apply, so they take effect in memory at once and reach
     * disk in the background.
     */
    public void put(String key, Object val) {
        if (val instanceof String) {
            preferences.edit().putString(key, (String) val).apply();
        }
        if (val instanceof Boolean) {
            preferences.edit().putBoolean(key, (Boolean) val).apply();
        }
        if (val instanceof Integer) {
            preferences.edit().putInt(key, (Integer) val).apply();
        }
        if (val instanceof Long) {
            preferences.edit().putLong(key, (Long) val).apply();
        }
    }

    /**
     * 保存发布历史
     */
    public void saveIssuedHistory(String region, String issue, List<String> imageUrl) {
        CommonIssuedHistory communityIssuedHistory = new CommonIssuedHistory();
        communityIssuedHistory.setContent(issue);
        communityIssuedHistory.setImageList(imageUrl);
        putJson(region, communityIssuedHistory);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getBaseUrl() {
        String baseUrl = getString("BaseUrl");
        // A stored override wins; a missing or empty value falls back to the built-in address from
        // MyConstant.
        if (TextUtils.isEmpty(baseUrl))
            return MyConstant.getBaseUrl();
        return baseUrl;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putJson(String key, Object obj) {
        Logger.debug("保存Json数据: " + key + "--->>>" + GsonUtil.getInstance().toJson(obj));
        // Objects are stored as JSON strings, so reading them back needs the matching class in
        // fromJson.
        put(key, GsonUtil.getInstance().toJson(obj));
        // Drops the cached user so the next getUser reparses the new JSON.
        if ("user_json".equals(key))
            user = null;
    }

    public String getZxlBaseUrl() {
        String zxlBaseUrl = getString("ZxlBaseUrl");
        if (TextUtils.isEmpty(zxlBaseUrl))
            return MyConstant.getZxlBaseUrl();
        return zxlBaseUrl;
    }

    public void remove(String key) {
        Logger.debug("根据key>>>" + key + "<<<清空数据......");
        preferences.edit().remove(key).apply();
    }

    public EaseUser getUser() {
        if (user != null)
            return user;

        // On a cache miss, the stored JSON is parsed and the result kept for later calls.
        String userJson = getString("user_json");
        Logger.debug("GET用户Json: " + userJson);
        if (userJson != null) {
            try {
                user = GsonUtil.getInstance().fromJson(userJson, EaseUser.class);
                return user;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no stored user or unreadable JSON, a new empty EaseUser is returned each time and
        // is not cached, so callers get an object without data.
        return new EaseUser();
    }

    public void setPassword(String password) {
        put("UserPassword", password);
        // Caches the value, so getPassword skips the preferences lookup until clearUser.
        this.password = password;
    }

    /**
     * 读取发布历史
     */
    public CommonIssuedHistory getIssuedHistory(String region) {
        // Returns null when nothing is saved for the region or the JSON does not parse.
        String commonPublishedJson = getString(region);
        CommonIssuedHistory communityIssuedHistory = null;
        if (commonPublishedJson != null) {
            try {
                communityIssuedHistory = GsonUtil.getInstance().fromJson(commonPublishedJson, CommonIssuedHistory.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return communityIssuedHistory;
    }

    public String getUserId() {
        return getUser().getTUserId();
    }

    public String getPhone() {
        return getUser().getPhone();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public List<EaseUser.UserCommunityListBean> getUserCommunityList() {
        return getUser().getUserCommunityList();
    }

    public void clearUser() {
        user = null;
        password = null;
        // Clears every key in the file, not only user data, so base URL overrides, advertisement
        // lists and drafts are removed as well.
        preferences.edit().clear().apply();
        System.gc();
    }

    public String getPassword() {
        if (password != null)
            return password;
        return getStringOrDefault("UserPassword", null);
    }

    /**
     * 获取Y1位置的广告
     */
    public List<AdvertiseByPosition.Y1Bean> getY1AdvertiseList() {
        String advertiseJson = getStringOrDefault("app_advertise_list", null);
        if (advertiseJson != null) {
            try {
                AdvertiseByPosition dataBean = GsonUtil.getInstance().fromJson(advertiseJson, AdvertiseByPosition.class);
                // Both advertisement getters parse the full list on every call. They return null
                // when the list is missing or cannot be read.
                return dataBean.getY1();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取Y3位置的广告
     */
    public List<AdvertiseByPosition.Y3Bean> getY3AdvertiseList() {
        String advertiseJson = getStringOrDefault("app_advertise_list", null);
        if (advertiseJson != null) {
            try {
                AdvertiseByPosition dataBean = GsonUtil.getInstance().fromJson(advertiseJson, AdvertiseByPosition.class);
                return dataBean.getY3();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public EaseUser.UserCommunityListBean getSelectedCommunity() {
        // Returns the first community marked as selected, or null when the list is empty or none
        // is marked.
        List<EaseUser.UserCommunityListBean> userCommunityList = getUserCommunityList();
        if (ListUtil.isNotEmpty(userCommunityList)) {
            for (EaseUser.UserCommunityListBean community : userCommunityList) {
                if (community.isCommunitySelected()) {
                    return community;
                }
            }
        }
        return null;
    }
}
