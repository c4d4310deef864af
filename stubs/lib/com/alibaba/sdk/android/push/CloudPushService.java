package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the Aliyun push SDK's CloudPushService (com.alibaba.sdk.android.push), which no registry
 * serves; only the members this app calls. There is no push server: register gives this device an id of
 * its own, kept in the app's preferences, and answers with it through the callback; no message ever
 * arrives.
 */
public class CloudPushService {
    public static final int OFF = -1;
    public static final int ERROR = 0;
    public static final int INFO = 1;
    public static final int DEBUG = 2;

    private int logLevel = ERROR;
    private String appKey;
    private String appSecret;
    private String deviceId;

    /** Messages up to this level are logged; OFF logs nothing. */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    /** Fails without an app key and secret; otherwise answers onSuccess with the device id. */
    public void register(Context context, CommonCallback callback) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            log(ERROR, "register failed: no appKey or appSecret");
            callback.onFailed("NO_APP_KEY", "appKey and appSecret must be set before register");
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("cloud_push", Context.MODE_PRIVATE);
        deviceId = preferences.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("deviceId", deviceId).apply();
        }
        log(INFO, "registered, deviceId " + deviceId);
        callback.onSuccess(deviceId);
    }

    /** Fails before register; otherwise the device is no longer tied to an account. */
    public void unbindAccount(CommonCallback callback) {
        // Nothing is sent and no account is kept, so after register this always succeeds; the real
        // SDK asks the push server to drop the binding and answers once it replies.
        if (deviceId == null) {
            log(ERROR, "unbindAccount failed: not registered");
            callback.onFailed("NOT_REGISTERED", "register before unbindAccount");
            return;
        }
        log(INFO, "account unbound from " + deviceId);
        callback.onSuccess(deviceId);
    }

    private void log(int level, String message) {
        if (level <= logLevel) {
            Log.println(level == ERROR ? Log.ERROR : level == INFO ? Log.INFO : Log.DEBUG, "CloudPushService", message);
        }
    }
}
