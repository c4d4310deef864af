/*
 * Wraps the app's private "config" SharedPreferences in a lazily created singleton, with typed
 * reads that supply defaults and one write path, putValue, that every setter goes through. It also
 * stores the logged-in users as EaseUser JSON records joined by ';' under "login_info_list" and
 * parses them back, and keeps a first-run flag that reads true until set.
 */
package com.hyphenate.easeui.util;

import android.content.SharedPreferences;

import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.util.GsonUtil;
import com.dalbenix.securitycommunity.SCApplication;

import java.util.ArrayList;
import java.util.List;

public class AppPreferences {

    private static AppPreferences instance;

    /**
     * The preferences field is assigned only here, on the first call, so an instance built with
     * the public constructor has no store behind it.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
            instance.preferences = SCApplication.getInstance().getSharedPreferences("config", android.content.Context.MODE_PRIVATE);
        }
        return instance;
    }

    private SharedPreferences preferences;

    public AppPreferences() {
        super();
    }

    /**
     * @return String
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Each write uses a new editor and apply, which updates memory at once and writes to disk in
     * the background; only String, Boolean, Integer and Long values are stored, and any other type
     * or null is ignored.
     */
    public void putValue(String key, Object value) {
        if (value instanceof String)
            preferences.edit().putString(key, (String) value).apply();
        if (value instanceof Boolean)
            preferences.edit().putBoolean(key, (Boolean) value).apply();
        if (value instanceof Integer)
            preferences.edit().putInt(key, (Integer) value).apply();
        if (value instanceof Long)
            preferences.edit().putLong(key, (Long) value).apply();
    }

    /**
     * 保存登录帐号
     *
     * @params 	   List<EaseUser>
     */
    public void saveLoginInfo(List<EaseUser> list) {
        // A null or empty list leaves the earlier saved value in place; each record gets a
        // trailing ';', so two users give "{...};{...};".
        if (list != null && list.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (EaseUser info : list) {
                sb.append(GsonUtil.getInstance().toJson(info)).append(";");
            }
            putValue("login_info_list", sb.toString());
        }
    }

    public void setFirstRun(boolean isFirstRun) {
        putValue("isFirstRun", isFirstRun);
    }


    /**
     * @return boolean
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * @return boolean
     */
    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * @return Long
     */
    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    /**
     * 保存键值对
     */
    public void putString(String key, String value) {
        putValue(key, value);
    }

    public void putBoolean(String key, boolean value) {
        putValue(key, value);
    }

    /**
     * Reads true until setFirstRun(false) has been stored.
     */
    public boolean isFirstRun() {
        return getBooleanWithDefault("isFirstRun", true);
    }

    public List<EaseUser> getLoginInfo() {
        String loginInfo = getString("login_info_list", null);
        List<EaseUser> list = new ArrayList<>();
        // A key that was never written gives an empty list, not null.
        if (loginInfo == null) {
            return list;
        } else {
            // If a record fails to parse, the loop stops there and the records read before it are
            // still returned.
            try {
                // Records split only at a ';' between one record's '}' and the next '{' (or the end), so a
                // ';' inside a field stays; "{a};{b};" yields two records, not three.
                String[] params = loginInfo.split("(?<=\\});(?=\\{|$)");
                if (params.length > 0) {
                    for (String s : params) {
                        EaseUser info = GsonUtil.getInstance().fromJson(s, EaseUser.class);
                        list.add(info);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    /**
     * @return boolean
     */
    public boolean getFlag(String key) {
        return getBooleanWithDefault(key, false);
    }

    public String getStringOrEmpty(String key) {
        return getString(key, "");
    }
}
