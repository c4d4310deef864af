package com.dalbenix.securitycommunity.ui.web;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalbenix.securitycommunity.StandIns;
import com.dalbenix.securitycommunity.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    private static void confirm() {
        shadowOf(getMainLooper()).idle();
        StandIns.clickPositive();
    }

    /** J32: the page loads the url it is given; the JS bridge answers getTime and dials a number. */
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
        assertTrue(answer, answer.startsWith("javascript:getTime('"));
        long picked = Long.parseLong(answer.replaceAll("\\D", ""));
        assertTrue(Math.abs(System.currentTimeMillis() - picked) < 120000);

        page.jsobject.doChat("{\"messageNO\":\"Az_phone\",\"tabphone\":\"10086\"}");
        confirm();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
    }
}
