/*
 * Checks that the address screen opened from the login logo stores new server addresses and that
 * later requests go to them. setUp starts StandIns and a second EstateServer, other, which
 * tearDown hands to StandIns.dropEstate. The test points the app at other and expects the next
 * SMS-code request to arrive there.
 */
package com.dalbenix.securitycommunity.ui.system;

import static android.os.Looper.getMainLooper;
import static com.dalbenix.securitycommunity.StandIns.click;
import static com.dalbenix.securitycommunity.StandIns.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalbenix.securitycommunity.StandIns;
import com.dalbenix.securitycommunity.ui.LoginActivity;
import com.dalbenix.securitycommunity.ui.LoginPresenter;
import com.dalbenix.securitycommunity.ui.MainActivity;
import com.qwkj.scsimple.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.EstateServer;

@RunWith(RobolectricTestRunner.class)
public class ChangeAppIpFragmentTest {
    private EstateServer other;

    @Before
    public void setUp() {
        StandIns.start();
        other = EstateServer.start(0);
    }

    @After
    public void tearDown() {
        StandIns.dropEstate(other);
    }

    /** Five taps on the logo open the address screen; saving sends the next call to the new server. */
    @Test
    public void savedAddressIsUsedByTheNextCall() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        for (int i = 0; i < 5; i++) {
            click(login.findViewById(R.id.iv_login_logo));
        }
        // Five taps start MainActivity with "who" set to 3, and building MainActivity from that
        // same intent shows ChangeAppIpFragment.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("who", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ChangeAppIpFragment fragment = main.findFragment(ChangeAppIpFragment.class);

        // Submitting with both fields empty must only show the prompt.
        click(fragment.btSubmit);
        assertEquals("请输入物业项目ip地址!", toast());
        String address = other.baseUrl().replace("http://", "").replace("/", "");
        fragment.cvEditInputWy.getInputEdit().setText(address);
        fragment.cvEditInputZxl.getInputEdit().setText(address);
        shadowOf(getMainLooper()).idle();
        click(fragment.btSubmit);
        assertEquals("ip地址修改成功!", toast());

        // A new LoginPresenter, with the login activity as both arguments, makes a real request.
        // The test passes only once other has recorded an SMS code for that phone number.
        new LoginPresenter(login, login).sendSmsCode("13800000001", "登录验证码");
        StandIns.waitFor(() -> other.lastSmsCode("13800000001") != null);
    }
}
