package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Stand-in for the Aliyun push SDK's Xiaomi channel (com.alibaba.sdk.android.push), which no registry
 * serves. The channel only applies on Xiaomi devices; there is no MiPush server, so registering sends
 * nothing and only says whether the channel applies here.
 */
public class MiPushRegister {
    public static boolean register(Context context, String appId, String appKey) {
        boolean xiaomi = "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
        Log.i("MiPushRegister", xiaomi ? "Xiaomi channel registered for app " + appId : "not a Xiaomi device, channel not used");
        return xiaomi;
    }
}
