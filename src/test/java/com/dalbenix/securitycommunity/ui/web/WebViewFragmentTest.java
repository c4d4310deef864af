/*
 * Tests WebViewFragment shown in MainActivity with "who" 4 and a url extra. It checks that the
 * fragment loads the url, that its jsobject bridge answers calls, that a page reached by following
 * a link to an outside site gets no bridge, and that auto-login retries are capped. Each test
 * starts StandIns and builds its own activity, and open does both for tests that need only the
 * url. Bridge methods are called on jsobject directly, and their effects are read back through the
 * shadow WebView and the started intents.
 */
package com.dalbenix.securitycommunity.ui.web;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalbenix.securitycommunity.StandIns;
import com.dalbenix.securitycommunity.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    private static void confirm() {
        // Idling first lets the bridge call post its dialog to the main thread, so clickPositive
        // can find it.
        shadowOf(getMainLooper()).idle();
        StandIns.clickPositive();
    }

    /** The page loads the url it is given; the JS bridge answers getTime and dials a number. */
    @Test
    public void loadsItsUrlAndAnswersTheBridge() {
        StandIns.start();
        String url = StandIns.estate.baseUrl() + "EstateService/download/ad-1.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("who", 4).putExtra("url", url).putExtra("isWelcomeAdvertise", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        WebViewFragment page = main.findFragment(WebViewFragment.class);
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());

        page.jsobject.doTimePicker();
        confirm();
        String answer = shadowOf(page.webView).getLastLoadedUrl();
        // The picked time comes back as a javascript: URL loaded into the page. Stripping the
        // non-digits leaves a millisecond time, which must be within 120000 ms, two minutes, of
        // now.
        assertTrue(answer, answer.startsWith("javascript:getTime('"));
        long picked = Long.parseLong(answer.replaceAll("\\D", ""));
        assertTrue(Math.abs(System.currentTimeMillis() - picked) < 120000);

        // messageNO "Az_phone" with tabphone asks to dial, and after confirming, an ACTION_CALL
        // intent for tel:10086 must be started.
        page.jsobject.doChat("{\"messageNO\":\"Az_phone\",\"tabphone\":\"10086\"}");
        confirm();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
    }

    private static WebViewFragment open(String url) {
        StandIns.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("who", 4).putExtra("url", url);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get().findFragment(WebViewFragment.class);
    }

    /** A link the user follows to an outside site opens, but that page's bridge calls are ignored. */
    @Test
    public void outsidePagesGetNoBridge() {
        WebViewFragment page = open(StandIns.estate.baseUrl() + "EstateService/download/ad-1.html");
        // Completing the first load's callbacks makes ad-1.html the current page, so the outside
        // URL is a navigation away from it.
        shadowOf(page.webView).performSuccessfulPageLoadClientCallbacks();
        // shouldOverrideUrlLoading is called as if the user followed a link, and the view must
        // then show the outside URL.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://outside.example/");
        shadowOf(getMainLooper()).idle();
        assertEquals("https://outside.example/", page.webView.getUrl());

        page.jsobject.doChat("{\"messageNO\":\"Az_phone\",\"tabphone\":\"10086\"}");
        shadowOf(getMainLooper()).idle();
        // No dialog may appear, so the dial request from the outside page was dropped, and file
        // access stays off.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(page.webView.getSettings().getAllowFileAccess());
    }

    /** The page's auto-login, called from the bridge's own thread, is tried twice; then the page shows its failure and stops. */
    @Test
    public void autoLoginStopsAfterTwoTries() throws Exception {
        WebViewFragment page = open(StandIns.estate.baseUrl() + "EstateService/download/ad-1.html");
        for (int i = 0; i < 4; i++) {
            // Each call runs on a thread named "JavaBridge" and get waits for it, so calls never
            // overlap. A second of idling then lets any posted reload run.
            FutureTask<String> call = new FutureTask<>(page.jsobject::doZxlLogin);
            new Thread(call, "JavaBridge").start();
            call.get();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Four calls may cause only two reloads, after which the failure view is visible.
        assertEquals(2, shadowOf(page.webView).getReloadInvocations());
        assertEquals(View.VISIBLE, page.loading_failed.getVisibility());
    }
}
