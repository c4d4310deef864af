/*
 * Follows a tapped notice push. XiaoMiPushActivity reads the extras map and starts MainActivity,
 * which opens a WebViewFragment loading the push url. The test builds the push intent and takes
 * the intent the push activity started. It then builds MainActivity from that intent and checks
 * the page's WebView.
 */
package com.dalbenix.securitycommunity.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalbenix.securitycommunity.StandIns;
import com.dalbenix.securitycommunity.ui.web.WebViewFragment;
import com.qwkj.scsimple.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiPushActivityTest {

    /** A tapped notice push opens MainActivity, which opens the notice page. */
    @Test
    public void noticePushOpensItsPage() {
        StandIns.start();
        String url = StandIns.estate.baseUrl() + "EstateService/app/noticeDetails?id=1";
        // The HashMap goes into the intent as a Serializable extra under "extras".
        HashMap<String, String> extras = new HashMap<>();
        extras.put("pushType", "NoticePush");
        extras.put("url", url);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), XiaoMiPushActivity.class)
                .putExtra("title", "春节停车安排").putExtra("summary", "访客车辆").putExtra("extras", extras);
        XiaoMiPushActivity tapped = Robolectric.buildActivity(XiaoMiPushActivity.class, push).create().get();

        Intent open = shadowOf(tapped).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // Main-looper time is advanced 3 s before the page is looked for, so any work MainActivity
        // posted with a delay has run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        WebViewFragment page = (WebViewFragment) main.getTopFragment();
        ViewGroup holder = (ViewGroup) page.getView().findViewById(R.id.rl_web_view);
        // The WebView is the holder's first child, and its last loaded url must be the push url
        // unchanged.
        assertEquals(url, shadowOf((WebView) holder.getChildAt(0)).getLastLoadedUrl());
    }
}
