/*
 * Checks what SplashActivity opens and when, driving the paused main looper by exact durations. It
 * covers Login or Main after 1.5 s, a cached ad with skip and tap, and the welcome guide on first
 * run. setUp resets the first-run flag, auto-login and the cached ad list, so every test starts
 * from the plain path and changes only what it needs. next reads and consumes the started
 * activity, returning null when none was started.
 */
package com.dalbenix.securitycommunity.ui;

import static android.os.Looper.getMainLooper;
import static com.dalbenix.securitycommunity.StandIns.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalbenix.securitycommunity.StandIns;
import com.dalbenix.securitycommunity.crash.CrashHandler;
import com.dalbenix.securitycommunity.util.UserPrefs;
import com.hyphenate.chatui.GateCache;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.util.AppPreferences;
import com.qwkj.scsimple.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        StandIns.start();
        AppPreferences.getInstance().setFirstRun(false);
        AppPreferences.getInstance().putValue("isAutoLogin", false);
        UserPrefs.getInstance().remove("app_advertise_list");
    }

    private static String next(SplashActivity splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The process start readies the app; without cached ads Login (or Main, logged in) follows after 1.5 s. */
    @Test
    public void startsAndOpensLoginAfterOneAndAHalfSeconds() {
        // The process start has already installed CrashHandler as the default handler and left the
        // gate cache empty.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(GateCache.getInstance().getAllGateMachines().isEmpty());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // At 1400 ms nothing has started. 100 ms more reaches the 1.5 s delay and Login starts,
        // which pins the delay to within that 100 ms window.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(next(splash));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), next(splash));
        // Splash finishes itself once it has moved on.
        assertTrue(splash.isFinishing());

        EaseUser user = new EaseUser();
        user.setTUserId("u0000001");
        // A stored user plus auto-login sends the same delay to Main instead.
        UserPrefs.getInstance().putJson("user_json", user);
        AppPreferences.getInstance().putValue("isAutoLogin", true);
        splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    /** A cached ad fades in and counts down; skip leaves at once, a tap opens its page. */
    @Test
    public void cachedAdIsShownSkippedAndOpened() {
        UserPrefs.getInstance().put("app_advertise_list", StandIns.estate.adsJson());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        // After 2.1 s the ad layout has replaced the splash image, but the countdown has not yet
        // left the page.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_advertise_layout).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.iv_splash).getVisibility());
        assertNull(next(splash));
        click(splash.findViewById(R.id.ll_advertise_skip));
        // Idling runs any work the click queued before the next activity is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), next(splash));

        // The cached ads stay stored, so this second splash shows the same ad.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        click(splash.findViewById(R.id.iv_advertise_img));
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
        // The tap opens Main with the extra who set to 4 and the ad's page url.
        assertEquals(4, page.getIntExtra("who", 0));
        assertEquals(StandIns.estate.baseUrl() + "EstateService/download/ad-1.html", page.getStringExtra("url"));
    }

    /** The first run shows the guide; its enter button opens Login and clears the flag. */
    @Test
    public void firstRunShowsTheWelcomeGuide() {
        AppPreferences.getInstance().setFirstRun(true);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(WelcomeActivity.class.getName(), next(splash));

        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        ViewPager guide = (ViewPager) welcome.findViewById(R.id.vp_guide);
        assertEquals(3, guide.getAdapter().getCount());
        // Index 2 is the last of the three pages, where the enter button lives. Idling lets the
        // pager settle before the button is looked up.
        guide.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        click(guide.findViewById(R.id.enter));
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Entering clears the first-run flag, so the next start takes the plain path.
        assertFalse(AppPreferences.getInstance().isFirstRun());
    }
}
