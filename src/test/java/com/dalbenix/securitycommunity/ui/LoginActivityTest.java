/*
 * Drives LoginActivity against the test server through its login paths: input checks, a refused
 * password, the SMS check for a changed device, the try-out account, and the update dialog with
 * its download. setUp builds a visible activity and waits for the update alert that every start
 * shows, so each test begins with that dialog as the latest alert. The helpers read the latest
 * alert and the next started activity without consuming them, so waitFor can poll them repeatedly.
 */
package com.dalbenix.securitycommunity.ui;

import static com.dalbenix.securitycommunity.StandIns.click;
import static com.dalbenix.securitycommunity.StandIns.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dalbenix.securitycommunity.StandIns;
import com.dalbenix.securitycommunity.download.DownloadFileService;
import com.qwkj.scsimple.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import stubs.EstateServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        // the update check of every start
        StandIns.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    private void logIn(String phone, String password) {
        StandIns.logIn(login, phone, password);
    }

    private boolean alertSays(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a missing message into "null", so the comparison never throws, and
        // a dismissed dialog never matches.
        return dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
    }

    private boolean reachedMain() {
        // peek leaves the intent in place, so waitFor can poll this check without losing it.
        Intent next = shadowOf(login).peekNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    /** The input checks, the server's refusal, then the right password opens Main. */
    @Test
    public void logsInWithThePhoneAndPassword() throws Exception {
        // Each empty field is refused with its own toast, checked at once with no wait.
        logIn("", "abc123");
        assertEquals("亲，您忘记输账号咯!", toast());
        logIn("13800000001", "");
        assertEquals("密码忘了输哦!", toast());
        // The server refuses the wrong password, so its alert arrives later and must be waited
        // for.
        logIn("13800000001", "wrong1");
        StandIns.waitFor(() -> alertSays("用户名或密码错误"));
        logIn("13800000001", "abc123");
        StandIns.waitFor(this::reachedMain);
    }

    /** A login from another device needs the SMS code: empty, wrong, then right. */
    @Test
    public void changedDeviceIsCheckedBySms() throws Exception {
        // The server treats this second account as logging in from another device.
        logIn("13800000002", "abc123");
        StandIns.waitFor(() -> alertSays("与上次登录的设备不同，是否发送短信至手机号13800000002 验证？"));
        // Accepting the alert opens the code dialog and has the server send a code.
        StandIns.clickPositive();
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        EditText code = (EditText) codeDialog.findViewById(R.id.et_verification_code);
        // Confirming with no code gives its toast at once.
        click(codeDialog.findViewById(R.id.bt_verification_code_confirm));
        assertEquals("请输入验证码!", toast());
        StandIns.waitFor(() -> StandIns.estate.lastSmsCode("13800000002") != null);
        // A leading x makes the code wrong while keeping the rest of it.
        code.setText("x" + StandIns.estate.lastSmsCode("13800000002"));
        click(codeDialog.findViewById(R.id.bt_verification_code_confirm));
        assertEquals("验证码不正确,请重新输入!", toast());
        code.setText(StandIns.estate.lastSmsCode("13800000002"));
        // the code the server sent reaches the app a moment after the server keeps it
        StandIns.waitFor(() -> {
            click(codeDialog.findViewById(R.id.bt_verification_code_confirm));
            return "验证成功!".equals(toast());
        });
        StandIns.waitFor(this::reachedMain);
    }

    /** An SMS code that cannot be sent is told as the server being unavailable. */
    @Test
    public void unsentSmsCodeIsTold() throws Exception {
        // own is a server this test alone stops. dropEstate runs in finally, so it happens even
        // when a wait fails.
        EstateServer own = StandIns.ownEstate();
        try {
            logIn("13800000002", "abc123");
            StandIns.waitFor(() -> alertSays("与上次登录的设备不同，是否发送短信至手机号13800000002 验证？"));
            // Stopping the server after the alert but before accepting it makes only the SMS
            // request fail.
            own.stop();
            StandIns.clickPositive();
            StandIns.waitFor(() -> login.getString(R.string.message_server_unavailable).equals(toast()));
        } finally {
            StandIns.dropEstate(own);
        }
    }

    /** The try-out account logs in without typing. */
    @Test
    public void tryOutAccountLogsIn() throws Exception {
        StandIns.click(login.findViewById(R.id.tv_get_test));
        StandIns.waitFor(this::reachedMain);
    }

    /** The update dialog's "update now" downloads the new version and opens the installer. */
    @Test
    public void updateIsDownloadedAndInstalled() throws Exception {
        // This is the update alert that setUp waited for.
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("2.0.0版：新增报修进度查询。", String.valueOf(shadowOf(update).getMessage()));
        StandIns.click(update.getButton(AlertDialog.BUTTON_POSITIVE));
        // getNextStartedService takes the intent the positive button started, and the test then
        // runs that intent as the service itself.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadFileService.class.getName(), download.getComponent().getClassName());

        Robolectric.buildService(DownloadFileService.class, download).create().startCommand(0, 1);
        // The installer is looked for on the application rather than the activity, since the
        // service is what starts it.
        StandIns.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        File apk = new File(installer.getData().getPath());
        // The apk must sit inside the app's external files directory and hold the server file's
        // exact bytes.
        assertTrue(apk.getPath(), apk.getPath().startsWith(login.getExternalFilesDir(null).getPath()));
        assertArrayEquals(StandIns.estate.file("/EstateService/download/YunJuBao-2.0.0.apk"), Files.readAllBytes(apk.toPath()));
    }

    /** A download the server refuses ends as a failure, not a crash. */
    @Test
    public void refusedDownloadIsLogged() throws Exception {
        Intent download = new Intent(login, DownloadFileService.class)
                .putExtra("downloadUrl", StandIns.estate.baseUrl() + "EstateService/download/none.apk");
        Robolectric.buildService(DownloadFileService.class, download).create().startCommand(0, 1);
        // The 404 answer shows up only as a message under the Logger tag, so the test waits for
        // that log line.
        StandIns.waitFor(() -> ShadowLog.getLogsForTag("Logger").stream().anyMatch(log -> "下载失败....404".equals(log.msg)));
    }
}
