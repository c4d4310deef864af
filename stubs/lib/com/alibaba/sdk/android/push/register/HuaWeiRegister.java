package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Stand-in for the Aliyun push SDK's Huawei channel (com.alibaba.sdk.android.push), which no registry
 * serves. The channel only applies on Huawei devices; there is no Huawei push server, so registering sends
 * nothing and only says whether the channel applies here.
 */
public class HuaWeiRegister {
    public static boolean register(Context context) {
        boolean huawei = "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
        Log.i("HuaWeiRegister", huawei ? "Huawei channel registered for " + context.getPackageName() : "not a Huawei device, channel not used");
        return huawei;
    }
}
