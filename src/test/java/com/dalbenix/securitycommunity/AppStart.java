/*
 * Drives a full app start under Robolectric, which records the activities the app starts instead
 * of opening them. Each step reads the next recorded intent, builds that activity itself and draws
 * it to a PNG. Between steps it advances the main looper's clock so delayed work runs, and it uses
 * StandIns.waitFor to wait for background results. The guide branch runs only when the opened
 * screen has the guide pager.
 */
package com.dalbenix.securitycommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qwkj.scsimple.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host: launches the manifest's launcher activity as the Android
 * launcher does, with the stand-ins running, follows each screen the app starts (the welcome guide on a
 * first run, login, main, and the KeyDataService main starts), logs in as 13800000001 and writes
 * target/screens/NN-Screen.png of each.
 * Not a test (surefire skips it by name); README runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Numbers the pictures in the order they are taken, starting at 1.
     */
    private int shots = 0;

    public static void main(String[] args) {
        // Lets the class run from a plain main method through JUnit's own runner.
        JUnitCore.main(AppStart.class.getName());
    }

    @Test
    public void launch() throws Exception {
        // Runs first, so the servers and system properties exist before the first activity is
        // built.
        StandIns.start();
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shot(screen);
        Activity current = screen;
        // Each pass moves the clock 100 ms until the first screen has started another. current
        // exists because a lambda can only capture a variable that is never reassigned, and screen
        // is reassigned.
        StandIns.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(current).peekNextStartedActivity() != null;
        });
        screen = open(shadowOf(screen).getNextStartedActivity());
        shot(screen);
        ViewPager guide = screen.findViewById(R.id.vp_guide);
        // findViewById returns null when the opened screen is not the guide, and the branch is
        // skipped.
        if (guide != null) {
            guide.setCurrentItem(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shot(screen);
            guide.findViewById(R.id.enter).performClick();
            screen = open(shadowOf(screen).getNextStartedActivity());
            shot(screen);
        }
        ((EditText) screen.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.et_login_password)).setText("abc123");
        shot(screen);
        screen.findViewById(R.id.bt_login).performClick();
        Activity login = screen;
        StandIns.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        screen = open(shadowOf(login).getNextStartedActivity());
        // The main screen's gate name fills only after this service has run, so it is started
        // before the wait.
        StandIns.runKeyDataService();
        TextView gateName = screen.findViewById(R.id.tv_gate_name);
        StandIns.waitFor(() -> gateName.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shot(screen);
    }

    /** Starts the activity an intent names, as the system would, and shows it. */
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, and visible attaches the window so the decor view
        // can be drawn. An intent naming a non-activity class fails in asSubclass.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private void shot(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        // 720 by 1280 matches the configured qualifiers: 360dp by 640dp at xhdpi, which is two
        // pixels per dp.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // ++shots counts before use, so the third picture of a LoginActivity is named
        // 03-LoginActivity.png.
        String name = String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name);
    }
}
