/*
 * Robolectric tests for register, find password and account changes, each against an estate server
 * made for the test. setUp makes the server, calls runIoAtOnce so requests complete within a
 * click, and builds LoginActivity. Screens started by one activity are opened with next, which
 * takes the started intent, checks its target class and builds that activity from it. logIn waits
 * for Login to start an activity before opening MainActivity. SMS codes are read from the server
 * with lastSmsCode, and results are checked in the server's user records.
 */
package com.dalbenix.securitycommunity.ui.person;

import static com.dalbenix.securitycommunity.StandIns.click;
import static com.dalbenix.securitycommunity.StandIns.type;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalbenix.securitycommunity.StandIns;
import com.dalbenix.securitycommunity.ui.LoginActivity;
import com.dalbenix.securitycommunity.ui.MainActivity;
import com.dalbenix.securitycommunity.ui.system.FeedBackFragment;
import com.dalbenix.securitycommunity.util.Md5Util;
import com.google.gson.JsonObject;
import com.qwkj.scsimple.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import io.reactivex.plugins.RxJavaPlugins;
import stubs.EstateServer;

/** Register, find password and account changes from the login screen, each against a fresh estate server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * This test's own server, dropped in tearDown.
     */
    private EstateServer estate;
    /**
     * changedPasswordLogsIn replaces it with a Login built from the intent MainActivity started.
     */
    private ActivityController<LoginActivity> login;

    @Before
    public void setUp() {
        estate = StandIns.ownEstate();
        StandIns.runIoAtOnce();
        login = Robolectric.buildActivity(LoginActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Reset first so runIoAtOnce's hooks don't reach the next test.
        RxJavaPlugins.reset();
        StandIns.dropEstate(estate);
    }

    /** Opens the activity the given one started, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the list, so the same intent is never opened
        // twice; building with it passes its extras on.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private MainActivity logIn(String phone, String password) throws Exception {
        StandIns.logIn(login.get(), phone, password);
        // peekNextStartedActivity doesn't take the intent, so next can still read it.
        StandIns.waitFor(() -> shadowOf(login.get()).peekNextStartedActivity() != null);
        return next(login.get(), MainActivity.class);
    }

    /**
     * A new phone with the SMS code and a password is registered; Login gets the phone back and logs the
     * new user in, who can send feedback.
     */
    @Test
    public void registersANewPhone() throws Exception {
        click(login.get().findViewById(R.id.tv_get_register));
        // The register link starts MainActivity, which hosts RegisterFragment.
        MainActivity main = next(login.get(), MainActivity.class);
        RegisterFragment register = main.findFragment(RegisterFragment.class);
        type(register.etUserPhone, "13900000006");
        click(register.btCode);
        // The code is read from the server's record of the last SMS sent to that phone.
        type(register.etCode, estate.lastSmsCode("13900000006"));
        click(register.getView().findViewById(R.id.bt_next));
        RegisterNextFragment password = main.findFragment(RegisterNextFragment.class);
        type(password.etUserPwd, "abc123");
        click(password.getView().findViewById(R.id.bt_submit));

        // The server stores the md5Short hash, not the password typed.
        assertEquals(Md5Util.md5Short("abc123"), estate.user("13900000006").get("password").getAsString());
        Intent back = shadowOf(main).getNextStartedActivity();
        // newIntent gives the intent back to the running Login, which must fill in the new phone.
        login.newIntent(back);
        assertEquals("13900000006", ((EditText) login.get().findViewById(R.id.et_login_phone)).getText().toString());

        // Login logs the new user in, who sends feedback
        StandIns.waitFor(() -> shadowOf(login.get()).peekNextStartedActivity() != null);
        MainActivity home = next(login.get(), MainActivity.class);
        click(StandIns.personPage(home).getView().findViewById(R.id.setting_my_feedback));
        View feedback = home.findFragment(FeedBackFragment.class).getView();
        type(feedback.findViewById(R.id.et_comment), "新用户反馈");
        click(feedback.findViewById(R.id.btn_submit));
        // Index 0 works because this test's server starts with no feedback.
        JsonObject sent = estate.feedbacks().get(0).getAsJsonObject();
        assertEquals("新用户反馈", sent.get("message").getAsString());
        assertEquals("13900000006", sent.get("userPhone").getAsString());
    }

    /** The phone is looked up, the SMS code checked and the new password stored; back to Login. */
    @Test
    public void findPasswordStoresTheNewOne() {
        click(login.get().findViewById(R.id.tv_forget_pwd));
        MainActivity main = next(login.get(), MainActivity.class);
        FindPwdFragment find = main.findFragment(FindPwdFragment.class);
        type(find.etRegisterPhone, "13800000003");
        click(find.btObtainCode);
        type(find.etCode, estate.lastSmsCode("13800000003"));
        // the code holds only for the number it was sent to
        type(find.etRegisterPhone, "13800000001");
        click(find.getView().findViewById(R.id.bt_next));
        assertEquals("验证码不正确!", StandIns.toast());
        type(find.etRegisterPhone, "13800000003");
        click(find.getView().findViewById(R.id.bt_next));
        FindPwdNextFragment reset = main.findFragment(FindPwdNextFragment.class);
        type(reset.pwd, "new456");
        click(reset.btSubmit);

        // The new password is stored as its md5Short hash.
        assertEquals(Md5Util.md5Short("new456"), estate.user("13800000003").get("password").getAsString());
        // next fails unless the screen has started LoginActivity.
        next(main, LoginActivity.class);
    }

    /** A new nickname goes through the user-info screen to the server and shows in its row. */
    @Test
    public void nicknameReachesTheServer() throws Exception {
        MainActivity main = logIn("13800000001", "abc123");
        click(StandIns.personPage(main).getView().findViewById(R.id.rl_mine_info));
        UserInfoFragment info = main.findFragment(UserInfoFragment.class);
        click(info.getView().findViewById(R.id.rl_set_user_nickname));
        ChangeUserNickNameFragment nickname = main.findFragment(ChangeUserNickNameFragment.class);
        // The text goes into the field's inner EditText.
        type(nickname.userNickName.getInputEdit(), "老三");
        click(nickname.btSubmit);

        assertEquals("老三", estate.user("13800000001").get("nickName").getAsString());
        // The nickname row of UserInfoFragment must show the new name too.
        assertEquals("老三", info.tvNickName.getText().toString());
    }

    /** A picked and cropped avatar reaches the server; a later pick that is cancelled crops nothing. */
    @Test
    public void avatarReachesTheServer() throws Exception {
        MainActivity main = logIn("13800000001", "abc123");
        click(StandIns.personPage(main).getView().findViewById(R.id.rl_mine_info));
        View info = main.findFragment(UserInfoFragment.class).getView();
        click(info.findViewById(R.id.rl_set_user_avatar));
        // Item 1 of the dialog is the album choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        byte[] photo = {1, 2, 3, 4};
        StandIns.pickAndCrop(main, photo);
        shadowOf(getMainLooper()).idle();
        // The stored photoUrl is passed to file as it is.
        assertArrayEquals(photo, estate.file(estate.user("13800000001").get("photoUrl").getAsString()));

        // Cleared so the next started activity is the picker from the second pick.
        shadowOf(main).clearNextStartedActivities();
        click(info.findViewById(R.id.rl_set_user_avatar));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The picker is answered with RESULT_CANCELED and no data, so no crop may be started after
        // it.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The mobile changes in two SMS steps, to the number the code was sent to; a failed send is told. */
    @Test
    public void mobileChangesToTheVerifiedNumber() throws Exception {
        MainActivity main = logIn("13800000001", "abc123");
        click(StandIns.personPage(main).getView().findViewById(R.id.rl_mine_info));
        View info = main.findFragment(UserInfoFragment.class).getView();
        click(info.findViewById(R.id.rl_set_user_mobile));
        ChangeMobileNumFragment check = main.findFragment(ChangeMobileNumFragment.class);
        // The first step sends a code to the current phone and checks it.
        click(check.ibObtainCode);
        type(check.etObtainCode, estate.lastSmsCode("13800000001"));
        click(check.getView().findViewById(R.id.bt_next));
        ChangeMobileNumNextFragment next = main.findFragment(ChangeMobileNumNextFragment.class);
        type(next.etUserPhone, "13900000007");
        click(next.ibObtainCode);
        type(next.etObtainCode, estate.lastSmsCode("13900000007"));
        // The code was sent to the other number, so submitting with this one is refused.
        type(next.etUserPhone, "13900000008");
        click(next.getView().findViewById(R.id.bt_submit));
        assertEquals("验证码不正确!", StandIns.toast());
        type(next.etUserPhone, "13900000007");
        click(next.getView().findViewById(R.id.bt_submit));
        // The user id now belongs to the verified number.
        assertEquals("u0000001", estate.user("13900000007").get("tUserId").getAsString());

        click(info.findViewById(R.id.rl_set_user_mobile));
        // The server is stopped after the screen opens, so sending the code fails and the screen
        // tells the user.
        estate.stop();
        click(main.findFragment(ChangeMobileNumFragment.class).ibObtainCode);
        assertEquals(main.getString(R.string.message_server_unavailable), StandIns.toast());
    }

    /** The password is changed with the old one, and Login takes the new one. */
    @Test
    public void changedPasswordLogsIn() throws Exception {
        MainActivity main = logIn("13800000001", "abc123");
        click(StandIns.personPage(main).getView().findViewById(R.id.setting_account_pwd));
        ChangePwdFragment change = main.findFragment(ChangePwdFragment.class);
        type(change.oldPwd, "abc123");
        type(change.newPwd, "xyz789");
        type(change.newPwdAgain, "xyz789");
        click(change.btSubmit);

        // The new password is stored as its md5Short hash.
        assertEquals(Md5Util.md5Short("xyz789"), estate.user("13800000001").get("password").getAsString());
        // Login is built from the intent MainActivity started after the change, and must accept
        // the new password.
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        logIn("13800000001", "xyz789");
    }
}
