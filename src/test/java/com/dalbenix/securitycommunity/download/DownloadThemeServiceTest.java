/*
 * Checks that DownloadThemeService, started with a downloadUrl, saves the downloaded bytes under a
 * numbered theme zip name and announces it on the default EventBus. The test subscribes itself
 * before starting the service, waits for the posted message, and unsubscribes. It then compares
 * the saved file with the server's copy.
 */
package com.dalbenix.securitycommunity.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalbenix.securitycommunity.StandIns;
import com.dalbenix.securitycommunity.bean.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class DownloadThemeServiceTest {
    /**
     * onMessage runs on whichever thread posts, which can differ from the test thread that reads
     * this field inside waitFor, hence volatile.
     */
    private volatile EventBusMessage posted;

    @Subscribe
    public void onMessage(EventBusMessage message) {
        posted = message;
    }

    /** Started with a url, the service saves the file as a theme zip and posts updateTheme. */
    @Test
    public void savesTheZipAndPostsUpdateTheme() throws Exception {
        StandIns.start();
        // The server has no theme zip; any file it serves will do.
        String path = "EstateService/download/YunJuBao-2.0.0.apk";
        // Registering before the service starts means the post cannot be missed.
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadThemeService.class)
                .putExtra("downloadUrl", StandIns.estate.baseUrl() + path);
        Robolectric.buildService(DownloadThemeService.class, intent).create().startCommand(0, 1);
        StandIns.waitFor(() -> posted != null);
        EventBus.getDefault().unregister(this);

        assertEquals("updateTheme", posted.getMessage());
        // The body is the saved file's path, and any digits are accepted in its name.
        assertTrue(posted.getBody(), posted.getBody().matches(".*/YunJuBao/Theme/YunJuBao_theme_\\d+\\.zip"));
        assertArrayEquals(StandIns.estate.file("/" + path), Files.readAllBytes(Paths.get(posted.getBody())));
    }
}
