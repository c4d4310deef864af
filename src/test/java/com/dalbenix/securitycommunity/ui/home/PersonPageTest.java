/*
 * Exercises the person page of a logged-in user and the screens it opens: about, update check,
 * logout, settings and feedback. setUp makes IO work run at once, logs in, and keeps the page's
 * view. tearDown resets RxJavaPlugins so none of those hooks reach the next test. open clicks a
 * row and returns the view of the fragment it opened, and every test starts from the same page.
 */
package com.dalbenix.securitycommunity.ui.home;

import static android.os.Looper.getMainLooper;
import static com.dalbenix.securitycommunity.StandIns.click;
import static com.dalbenix.securitycommunity.StandIns.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbenix.securitycommunity.StandIns;
import com.dalbenix.securitycommunity.ui.LoginActivity;
import com.dalbenix.securitycommunity.ui.MainActivity;
import com.dalbenix.securitycommunity.ui.system.AboutFragment;
import com.dalbenix.securitycommunity.ui.system.FeedBackFragment;
import com.dalbenix.securitycommunity.ui.system.SettingFragment;
import com.dalbenix.securitycommunity.util.UserPrefs;
import com.google.gson.JsonArray;
import com.hyphenate.chatui.GateCache;
import com.qwkj.scsimple.R;
import com.renvafen.fragmentation.BaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.plugins.RxJavaPlugins;

/** The person page of 13800000001 and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonPageTest {
    private MainActivity main;
    private View person;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.runIoAtOnce();
        // The name, user id and feedback checks below depend on this account's server data.
        main = StandIns.loginToMain("13800000001", "abc123");
        person = StandIns.personPage(main).getView();
    }

    @After
    public void tearDown() {
        // RxJavaPlugins.reset clears every hook set through RxJavaPlugins, including scheduler
        // overrides.
        RxJavaPlugins.reset();
    }

    private View open(int row, Class<? extends BaseFragment> screen) {
        click(person.findViewById(row));
        // findFragment looks up the opened screen on MainActivity, and its view is read straight
        // after the click with no wait.
        return main.findFragment(screen).getView();
    }

    /**
     * The name shows, a row opens its screen, the update check offers the new version, and logout
     * clears the user and goes back to Login.
     */
    @Test
    public void logoutClearsTheUserAndOpensLogin() throws Exception {
        assertEquals("三哥", ((TextView) person.findViewById(R.id.tv_mine_name)).getText().toString());
        open(R.id.setting_about_app, AboutFragment.class);
        // Back closes About, and idling lets the page become current again before its next row is
        // clicked.
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        // here too the server's newer version is offered
        click(person.findViewById(R.id.setting_check_app_update));
        StandIns.waitFor(() -> "2.0.0版：新增报修进度查询。".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));

        click(person.findViewById(R.id.setting_logout_layout));
        // Item 0 is the first choice of the logout list dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(getMainLooper()).idle();

        // Logout must drop the stored user, the saved password and every cached gate machine.
        assertFalse(UserPrefs.getInstance().contains("user_json"));
        assertNull(UserPrefs.getInstance().getPassword());
        assertTrue(GateCache.getInstance().getAllGateMachines().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** The cache size shows and clearing empties it; the shake switch is stored. */
    @Test
    public void settingsClearTheCacheAndStoreTheShakeSwitch() throws Exception {
        // Writing 3000 bytes makes the cache size non-zero, so its label differs from the zero
        // label built below.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "cached.tmp"))) {
            out.write(new byte[3000]);
        }
        ViewGroup titleBar = person.findViewById(R.id.title_bar);
        // The settings button is found by position, as the second child of the title bar's third
        // child, so any layout change there breaks this lookup.
        click(((ViewGroup) titleBar.getChildAt(2)).getChildAt(1));
        View settings = main.findFragment(SettingFragment.class).getView();
        ViewGroup cache = settings.findViewById(R.id.pref_cache);
        TextView cacheSize = (TextView) cache.getChildAt(1);
        String empty = "缓存大小:" + Formatter.formatFileSize(main, 0);
        // The size is shown only once it is computed, so waiting for the label prefix avoids
        // reading it too early.
        StandIns.waitFor(() -> cacheSize.getText().toString().startsWith("缓存大小:"));
        assertFalse(empty.equals(cacheSize.getText().toString()));

        click(cache);
        // Clearing must delete the file and show the size as zero.
        StandIns.waitFor(() -> empty.equals(cacheSize.getText().toString()));
        assertFalse(new File(main.getCacheDir(), "cached.tmp").exists());

        ViewGroup shake = settings.findViewById(R.id.sp_shake_open_door);
        click(shake.getChildAt(2));
        assertFalse(((CompoundButton) shake.getChildAt(2)).isChecked());
        // The default is true, so a false result here can only come from a stored value.
        assertFalse(UserPrefs.getInstance().getBoolean(main.getString(R.string.pre_shake_open_door), true));
    }

    /** Empty text gets its toast; the text then reaches feedback/feedbackInformationV2. */
    @Test
    public void feedbackReachesTheServer() throws Exception {
        View feedback = open(R.id.setting_my_feedback, FeedBackFragment.class);
        // An empty comment gets its toast at once.
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals("请输入反馈内容!", toast());

        ((EditText) feedback.findViewById(R.id.et_comment)).setText("门禁反应慢");
        click(feedback.findViewById(R.id.btn_submit));
        // The server's list may already hold earlier feedback, so only its last entry is checked.
        StandIns.waitFor(() -> {
            JsonArray all = StandIns.estate.feedbacks();
            return all.size() > 0 && "门禁反应慢".equals(all.get(all.size() - 1).getAsJsonObject().get("message").getAsString());
        });
        JsonArray all = StandIns.estate.feedbacks();
        // The entry carries the logged-in user's id.
        assertEquals("u0000001", all.get(all.size() - 1).getAsJsonObject().get("userId").getAsString());
    }

    /** About shows the version; rate opens this app's page in the market app. */
    @Test
    public void aboutShowsTheVersionAndRates() {
        View about = open(R.id.setting_about_app, AboutFragment.class);
        // Only the version suffix is checked, so any label before it may change.
        assertTrue(((TextView) about.findViewById(R.id.tv_about_version)).getText().toString().endsWith("V1.0"));

        click(about.findViewById(R.id.rl_about_grade));
        Intent market = shadowOf(main).getNextStartedActivity();
        // Rating opens a market details link for this app's package, aimed at one market app by
        // its package name.
        assertEquals("market://details?id=com.qwkj.scsimple", market.getDataString());
        assertEquals("com.tencent.android.qqdownloader", market.getPackage());
    }
}
