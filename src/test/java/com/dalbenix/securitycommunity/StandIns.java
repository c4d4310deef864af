/*
 * Keeps two servers in static fields for the whole JVM and points the app at them through system
 * properties and ApiConfig. A test can swap in its own estate server with ownEstate, and
 * dropEstate hands the shared one back. waitFor, click and type all run the main looper, so posted
 * work and background results reach the views before the caller checks them. The other helpers
 * chain these steps into logging in, page navigation, service start and picker replies.
 */
package com.dalbenix.securitycommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.securitycommunity.ui.LoginActivity;
import com.dalbenix.securitycommunity.ui.MainActivity;
import com.dalbenix.securitycommunity.ui.home.PersonFragment;
import com.dalbenix.securitycommunity.ui.main.MainFragment;
import com.dalbenix.securitycommunity.util.ApiConfig;
import com.hyphenate.chatui.service.KeyDataService;
import com.qwkj.scsimple.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.EstateServer;
import stubs.GateDevice;

/**
 * Test helper: starts the estate server and the gate device on this machine once per test JVM, points the
 * app's settings at them, waits for the app's background work while the main looper runs, and does the
 * steps many tests share (taps, typing, logging in).
 */
public final class StandIns {
    /**
     * Null until the first start call and never reset here, so every later test in the JVM shares
     * the same servers.
     */
    public static EstateServer estate;
    public static GateDevice gate;

    private StandIns() {
    }

    /**
     * The lock and the null check let only the first caller start the servers. Port 0 lets the
     * system pick a free port, read back through baseUrl and port. The properties are rewritten on
     * every call, so a test that changed them gets them back.
     */
    public static synchronized void start() {
        if (estate == null) {
            estate = EstateServer.start(0);
            gate = GateDevice.start(0);
        }
        System.setProperty("sc.base.url", estate.baseUrl());
        System.setProperty("sc.zxl.base.url", estate.baseUrl());
        System.setProperty("sc.sign.key", "stand-in-key");
        System.setProperty("gate.host", "127.0.0.1");
        System.setProperty("gate.port", String.valueOf(gate.port()));
    }

    /** Starts an estate server of the test's own and sends the app's calls to it; undo with {@link #dropEstate}. */
    public static EstateServer ownEstate() {
        // Calls start first, so the shared server exists for dropEstate to return to. Only baseUrl
        // moves to the new server, while dropEstate resets zxlBaseUrl as well.
        start();
        EstateServer own = EstateServer.start(0);
        ApiConfig.baseUrl = own.baseUrl();
        RetrofitClient.clearApiService();
        return own;
    }

    /** Sends the app's calls back to the shared estate server and stops the test's own. */
    public static void dropEstate(EstateServer own) {
        ApiConfig.baseUrl = estate.baseUrl();
        ApiConfig.zxlBaseUrl = estate.baseUrl();
        RetrofitClient.clearApiService();
        own.stop();
    }

    /** Requests run as they are made; their results reach the screens when the main looper runs. */
    public static void runIoAtOnce() {
        // Every later use of Schedulers.io runs on the calling thread until RxJavaPlugins.reset,
        // because the handler is global rather than per test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10000 ms of wall-clock time. The condition is checked before each pass,
        // so the method returns at once when it already holds, and any exception from the
        // condition propagates.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Each pass runs the due main-looper tasks, then sleeps 20 ms so background threads
            // can deliver.
            Thread.sleep(20);
        }
    }

    public static void click(View view) {
        view.performClick();
        // Idling after the tap lets handlers posted by the click run before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(View view, String text) {
        ((EditText) view).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the positive button of the newest alert dialog. */
    public static void clickPositive() {
        // Assumes an alert dialog has been shown; with none, getLatestAlertDialog returns null and
        // this throws.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The text of the newest toast, or null without one. */
    public static String toast() {
        // Reads the text of the library's tv_toast inside the toast's custom view, not the toast's
        // plain message.
        return ShadowToast.getLatestToast() == null ? null : String.valueOf(((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(com.renvafen.library.R.id.tv_toast)).getText());
    }

    /** Types the phone and password into the login screen and taps its login button. */
    public static void logIn(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        // The two fields are filled without idling; click idles once, after the tap.
        click(login.findViewById(R.id.bt_login));
    }

    /** Logs in from a new login screen and opens the MainActivity it starts, as the system would. */
    public static MainActivity loginToMain(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, phone, password);
        // Robolectric only records the intent that LoginActivity starts, so MainActivity is built
        // from that intent and gets its extras.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** The person page, opened from the main page's title bar. */
    public static PersonFragment personPage(MainActivity main) {
        ViewGroup titleBar = main.findFragment(MainFragment.class).getView().findViewById(R.id.title_bar);
        // The first child of the title bar is the view that opens the person page.
        click(titleBar.getChildAt(0));
        return main.findFragment(PersonFragment.class);
    }

    /** Runs the KeyDataService the app started last, as the system would; it fills the gate cache. */
    public static void runKeyDataService() {
        Intent intent;
        // Takes started services in order and drops each one that is not KeyDataService; if none
        // is left, intent is null and the check throws NullPointerException.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!KeyDataService.class.getName().equals(intent.getComponent().getClassName()));
        // Flags 0 and start id 1 deliver the intent as a first start; the idle then lets posted
        // results land.
        Robolectric.buildService(KeyDataService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gate of 13800000001's room b0101 as the server now holds it, read through the app's own call. */
    public static GateMachineByBuildingIdAndUserId serverGate(String gateId) {
        for (GateMachineByBuildingIdAndUserId gate : RetrofitClient.getApiService()
                .getGateMachineByBuildingIdAndTUserId("u0000001", "b0101").blockingFirst().getData()) {
            if (gate.getGateMachineId().equals(gateId)) return gate;
        }
        // When no gate matches, the test fails with the id as the message.
        throw new AssertionError(gateId);
    }

    /** Answers the album picker with one picture and the crop screen with these bytes, as the two stand-ins do. */
    public static Uri pickAndCrop(Activity main, byte[] photo) throws Exception {
        // The picked file is created empty; only its path is passed on.
        File picked = File.createTempFile("picked", ".jpg");
        // The album picker is the next recorded activity, and its reply carries a one-item
        // select_result list.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picked.getPath()))));
        // Read only after the picker's result is delivered. Its OutputUri names the file the photo
        // bytes are written to, and the same URI is sent back as the crop result.
        Intent crop = shadowOf(main).getNextStartedActivity();
        Uri output = crop.getParcelableExtra("com.kevin.crop.OutputUri");
        Files.write(new File(output.getPath()).toPath(), photo);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.kevin.crop.OutputUri", output));
        return output;
    }
}
