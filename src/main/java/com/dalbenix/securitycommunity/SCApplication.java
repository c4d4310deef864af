/*
 * Application subclass that does process-wide setup once, when the app starts. It stores itself in
 * a static field and initialises GateCache. It then sets up the cloud push channel, registers the
 * MiPushRegister and HuaWeiRegister channels and initialises the LitePal database. When
 * Logger.appState is 0 it also installs the crash handler. PushServiceFactory.init must run before
 * getCloudPushService is called.
 */
package com.dalbenix.securitycommunity;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.hyphenate.chatui.GateCache;
import com.renvafen.util.Logger;
import com.dalbenix.securitycommunity.crash.CrashHandler;

import org.litepal.LitePal;

public class SCApplication extends MultiDexApplication {

    /**
     * Assigned at the start of onCreate. Code that runs before the framework creates the
     * application gets null from getInstance.
     */
    private static SCApplication instance;

    public static SCApplication getInstance() {
        return instance;
    }

    private void initCloudPush(Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        if (Logger.appState == 0) {
            pushService.setLogLevel(-1);
        }
        pushService.setAppKey("YOUR_ALIYUN_PUSH_APP_KEY");
        pushService.setAppSecret("YOUR_ALIYUN_PUSH_APP_SECRET");
        // Registration finishes asynchronously, and both outcomes are only logged. A failure
        // therefore does not interrupt the rest of onCreate.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.info("init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Logger.error("init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 保存Application实例
        instance = this;

        // instance is assigned just before this call, so getInstance already returns this object
        // during GateCache initialisation.
        GateCache.getInstance().init(instance);

        // 初始化阿里云推送
        initCloudPush(this);

        // 小米推送注册
        MiPushRegister.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // 华为推送注册
        HuaWeiRegister.register(this);

        // 初始化数据库(litepal)
        LitePal.initialize(instance);

        // 开发状态下处理崩溃日志
        if (Logger.appState == 0) {
            CrashHandler.getInstance().init(this);
        }

    }
}
