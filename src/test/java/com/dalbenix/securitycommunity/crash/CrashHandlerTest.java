/*
 * Follows one crash from thread to server. An uncaught exception on a thread is written to a log
 * file, and the handler starts CrashUploadLogService with that file's path. The service then sends
 * the file to the server's app log. The test blocks System.exit with a security manager, crashes a
 * thread, and reads the started service intent to find the log. Finally it runs the service itself
 * and compares what the server stored with the local file.
 */
package com.dalbenix.securitycommunity.crash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.dalbenix.securitycommunity.StandIns;
import com.google.gson.JsonObject;
import com.renvafen.util.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    /** A crash in the dev state writes its log, and the upload service sends it to apk/uploadAppLog. */
    @Test
    @SuppressWarnings("removal")
    public void crashLogIsWrittenAndUploaded() throws Exception {
        StandIns.start();
        // Storage is marked as mounted before the crash, so the handler sees a device with
        // external storage present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(0, Logger.appState);
        // The handler ends the process 3 s after the crash; here that System.exit only ends the crashed thread.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, so exit is the only thing refused.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread crashed = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crashed.start();
            // join returns once the crashed thread has gone through the default uncaught-exception
            // handler and died.
            crashed.join();
        } finally {
            System.setSecurityManager(null);
        }

        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        File log = new File(upload.getStringExtra("crashLogPath"));
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("IllegalStateException: boom"));
        // Counting the logs first lets the wait below detect the one new entry even if earlier
        // tests left others.
        int before = StandIns.estate.appLogs().size();
        Robolectric.buildService(CrashUploadLogService.class, upload).create().startCommand(0, 1);
        StandIns.waitFor(() -> StandIns.estate.appLogs().size() > before);
        JsonObject sent = StandIns.estate.appLogs().get(before).getAsJsonObject();
        assertEquals("1", sent.get("type").getAsString());
        // The entry's first image names a server file whose bytes must equal the local log.
        assertArrayEquals(Files.readAllBytes(log.toPath()),
                StandIns.estate.file(sent.getAsJsonArray("images").get(0).getAsString()));
    }
}
