package com.dalbenix.securitycommunity.ui;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.MiPushSystemNotificationActivity;
import com.renvafen.util.GsonUtil;
import com.renvafen.util.Logger;

import java.util.Map;

/**
 * 小米推送回调 Activity
 */
public class XiaoMiPushActivity extends MiPushSystemNotificationActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Forwards the notification title and extras to MainActivity. extMap goes on as JSON
     * under "extraMap", which MainActivity parses.
     */
    @Override
    protected void onMiPushSysNoticeOpened(String title, String content, Map<String, String> extMap) {
        Logger.debug( "小米推送打开, title: " + title + ", content: " + content + ", extMap: " + extMap);
        startActivity(new Intent(this, MainActivity.class)
                .putExtra("title", title)
                .putExtra("extraMap", GsonUtil.getInstance().toJson(extMap)));
        finish();
    }
}
