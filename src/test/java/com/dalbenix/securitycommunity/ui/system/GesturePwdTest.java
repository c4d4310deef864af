/*
 * Exercises the gesture password screens end to end: switching the gesture on, drawing it twice,
 * switching it off by drawing it again, and the lockout after repeated wrong drawings. setUp
 * starts StandIns, logs in as 13800000001 and opens the switch page from the person page.
 * switchPage stays the same fragment throughout, so its switch state can be checked after other
 * screens have closed. Gestures are entered through draw, which turns digit codes into touch
 * events, and dialogs are answered through clickDialog after their message is checked. tearDown
 * clears the stored preferences, which would otherwise carry into the next test.
 */
package com.dalbenix.securitycommunity.ui.system;

import static android.os.Looper.getMainLooper;
import static com.dalbenix.securitycommunity.StandIns.click;
import static com.dalbenix.securitycommunity.StandIns.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbenix.securitycommunity.StandIns;
import com.dalbenix.securitycommunity.ui.MainActivity;
import com.dalbenix.securitycommunity.util.UserPrefs;
import com.hyphenate.easeui.util.AppPreferences;
import com.qwkj.scsimple.R;
import com.renvafen.fragmentation.BaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import io.reactivex.plugins.RxJavaPlugins;

/** The gesture password screens, opened from the person page of 13800000001. */
@RunWith(RobolectricTestRunner.class)
public class GesturePwdTest {
    private MainActivity main;
    private GesturePwdFragment switchPage;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.runIoAtOnce();
        main = StandIns.loginToMain("13800000001", "abc123");
        click(StandIns.personPage(main).getView().findViewById(R.id.setting_gesture_pwd));
        switchPage = main.findFragment(GesturePwdFragment.class);
    }

    @After
    public void tearDown() {
        // Resetting the RxJava hooks keeps this test's scheduler settings out of later tests run
        // in the same JVM.
        RxJavaPlugins.reset();
        // the preferences outlive the test: no gesture, no lock and the shake default for the next one
        AppPreferences.getInstance().putValue(UserPrefs.getInstance().getUserId() + "IsOpenDoorGesturePwd", false);
        // Clears the lockout time left by the miss test, so a later test can open the
        // change-gesture screen.
        AppPreferences.getInstance().putValue("ErrorCheckGestureTime", 0L);
        // Removing the key restores the default read by getBoolean(..., true), which the switch-on
        // test needs in order to see the shake dialog.
        UserPrefs.getInstance().remove(main.getString(R.string.pre_shake_open_door));
    }

    private static void clickDialog(int button, String message) {
        // Only the newest dialog is examined, so each dialog must be answered before the next one
        // opens.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns the CharSequence message into a String for the comparison and gives
        // "null" if there is no message.
        assertEquals(message, String.valueOf(shadowOf(dialog).getMessage()));
        click(dialog.getButton(button));
    }

    /** Draws the points (1-9, left to right, top to bottom) on the screen's pattern, as a finger would. */
    private String draw(Class<? extends BaseFragment> screen, String code) {
        View page = main.findFragment(screen).getView();
        // The drawing view is the first child of gesture_container, and touches are sent straight
        // to it.
        View pattern = ((ViewGroup) page.findViewById(R.id.gesture_container)).getChildAt(0);
        // The loop runs code.length()+1 times: DOWN on the first point, MOVE on each point after
        // it, then UP on the last point again, because Math.min clamps the index. For "1235" that
        // is DOWN 1, MOVE 2, 3, 5, UP 5.
        for (int i = 0; i <= code.length(); i++) {
            // Digits map to 0..8, where point % 3 is the column and point / 3 is the row.
            int point = code.charAt(Math.min(i, code.length() - 1)) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == code.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each cell's centre lies at (2k+1)/6 of the width or height. Point 5 becomes index 4,
            // which is column 1 and row 1, so x = width*3/6, the middle of the view.
            pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    pattern.getWidth() * (point % 3 * 2 + 1) / 6f, pattern.getHeight() * (point / 3 * 2 + 1) / 6f, 0));
        }
        // Idling lets the tip text update before it is read and returned for the asserts.
        shadowOf(getMainLooper()).idle();
        return ((TextView) page.findViewById(R.id.text_tip)).getText().toString();
    }

    /** Switching on draws a gesture twice (short and mismatched drawings get their tips); switching off verifies it. */
    @Test
    public void switchOnCreatesTheGestureAndSwitchOffVerifiesIt() {
        click(switchPage.rlSwitchGesturePwd);
        // Shake-to-open defaults to true, so switching on first asks to turn shake off, and
        // accepting stores false.
        clickDialog(DialogInterface.BUTTON_POSITIVE, "检测到您已开启摇一摇开锁，开启手势密码开锁需要关闭摇一摇开锁功能，是否继续开启?");
        assertFalse(UserPrefs.getInstance().getBoolean(main.getString(R.string.pre_shake_open_door), true));
        click(main.findFragment(CreateGesturePwdFragment.class).getView().findViewById(R.id.bt_create_gesture_pwd));

        // Three points are too few and get a tip. The first valid "1235" only asks for a repeat
        // through a toast, and a different second drawing gets the mismatch tip and must be drawn
        // again.
        assertEquals("最少链接4个点, 请重新输入", draw(GenerateGesturePwdFragment.class, "123"));
        draw(GenerateGesturePwdFragment.class, "1235");
        assertEquals("请再设置一次!", toast());
        assertEquals("与上一次绘制不一致，请重新绘制", draw(GenerateGesturePwdFragment.class, "1236"));
        draw(GenerateGesturePwdFragment.class, "1235");
        assertEquals("设置成功!", toast());
        assertTrue(switchPage.switchGesturePwd.isSwitchOpen());
        // The gesture is stored under the user id followed by "GesturePassword".
        assertEquals("1235", AppPreferences.getInstance().getStringOrEmpty(UserPrefs.getInstance().getUserId() + "GesturePassword"));

        click(switchPage.rlSwitchGesturePwd);
        // Switching off opens ChangeGesturePwdFragment, and drawing the stored gesture clears both
        // the switch and the IsOpenDoorGesturePwd flag.
        draw(ChangeGesturePwdFragment.class, "1235");
        assertFalse(switchPage.switchGesturePwd.isSwitchOpen());
        assertFalse(AppPreferences.getInstance().getFlag(UserPrefs.getInstance().getUserId() + "IsOpenDoorGesturePwd"));
    }

    /** Wrong drawings count the tries down, the 4th locks for 10 minutes; the login password opens a new drawing. */
    @Test
    public void missesLockAndTheLoginPasswordDrawsANewGesture() {
        // Seeding the stored gesture skips creation, so the change screen can be opened directly.
        AppPreferences.getInstance().putString(UserPrefs.getInstance().getUserId() + "GesturePassword", "1235");
        click(switchPage.settingChangeGesturePwd);
        // Each of the first three wrong drawings shows the error tip and a dialog with the tries
        // left, counting 3, 2, 1. The fourth shows the too-many dialog, whose negative button
        // leads to VerifyIdentityFragment.
        for (int left = 3; left > 0; left--) {
            assertEquals("密码错误", draw(ChangeGesturePwdFragment.class, "7896"));
            clickDialog(DialogInterface.BUTTON_POSITIVE, "您还剩余" + left + "次开锁机会哦!");
        }
        draw(ChangeGesturePwdFragment.class, "7896");
        clickDialog(DialogInterface.BUTTON_NEGATIVE, "手势密码错误次数太多哦！");

        VerifyIdentityFragment verify = main.findFragment(VerifyIdentityFragment.class);
        verify.etLoginName.setText("abc124");
        // The confirm button is the first child of the title bar's third child. A wrong password
        // only toasts, while the right one opens a new drawing.
        click(((ViewGroup) verify.titleBar.getChildAt(2)).getChildAt(0));
        assertEquals("密码验证错误，请重新输入!", toast());
        verify.etLoginName.setText("abc123");
        click(((ViewGroup) verify.titleBar.getChildAt(2)).getChildAt(0));
        // Drawing the same gesture twice replaces the stored gesture with "2589".
        draw(GenerateGesturePwdFragment.class, "2589");
        draw(GenerateGesturePwdFragment.class, "2589");
        assertEquals("2589", AppPreferences.getInstance().getStringOrEmpty(UserPrefs.getInstance().getUserId() + "GesturePassword"));

        // The lockout from the fourth miss still holds, so opening the change screen is refused.
        click(switchPage.settingChangeGesturePwd);
        clickDialog(DialogInterface.BUTTON_POSITIVE, "还没到解除错误时间哦，不能进入");
    }
}
