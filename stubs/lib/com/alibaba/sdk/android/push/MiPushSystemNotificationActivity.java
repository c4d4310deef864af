package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for the Aliyun push SDK's MiPushSystemNotificationActivity (com.alibaba.sdk.android.push),
 * which no registry serves: the screen a tapped Xiaomi-channel notification opens. Its Intent carries the
 * notification as the extras "title" (String), "summary" (String) and "extras" (a HashMap<String, String>
 * put as Serializable), which are handed to onMiPushSysNoticeOpened. There is no push server, so only an
 * Intent built that way starts it.
 */
public abstract class MiPushSystemNotificationActivity extends Activity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        onMiPushSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"),
                (Map<String, String>) intent.getSerializableExtra("extras"));
    }

    protected abstract void onMiPushSysNoticeOpened(String title, String summary, Map<String, String> extras);
}
