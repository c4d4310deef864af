/*
 * Robolectric tests for MainActivity's home page and the screens it opens, against the shared
 * estate server and gate device. setUp logs in through the API and writes the user into UserPrefs,
 * GateCache and AppPreferences before the activity is built. It then runs KeyDataService and waits
 * until the first gate and the notices show. Tests drive the UI with raw touch events on the gate
 * carousel and the lists, read pop-up windows through WindowManagerGlobal, and post gates on
 * EventBus as key management does. tearDown destroys whichever activity controller is current.
 */
package com.dalbenix.securitycommunity.ui.main;

import static android.os.Looper.getMainLooper;
import static com.dalbenix.securitycommunity.StandIns.click;
import static com.dalbenix.securitycommunity.StandIns.pickAndCrop;
import static com.dalbenix.securitycommunity.StandIns.clickPositive;
import static com.dalbenix.securitycommunity.StandIns.serverGate;
import static com.dalbenix.securitycommunity.StandIns.toast;
import static com.dalbenix.securitycommunity.StandIns.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbenix.securitycommunity.StandIns;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.securitycommunity.ui.MainActivity;
import com.dalbenix.securitycommunity.ui.community.MyCommunityFragment;
import com.dalbenix.securitycommunity.ui.index.IndexMenuMoreFragment;
import com.dalbenix.securitycommunity.ui.key.UpdateGateNameNextFragment;
import com.dalbenix.securitycommunity.ui.life.NoticeListFragment;
import com.dalbenix.securitycommunity.util.Md5Util;
import com.dalbenix.securitycommunity.util.SocketClientThread;
import com.dalbenix.securitycommunity.util.TaskExecutor;
import com.dalbenix.securitycommunity.util.UserPrefs;
import com.google.gson.JsonArray;
import com.hyphenate.chatui.GateCache;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.util.AppPreferences;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.qwkj.scsimple.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import stubs.EstateServer;
import stubs.GateDevice;

/** From MainActivity, logged in as 13800000001 the way LoginActivity leaves it. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * Replaced by homeLoadsWhenThePhoneIdIsRefused, so tearDown destroys the newest activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // The hashed password is both sent to login and stored with setPassword, so later logins
        // use the same value.
        String password = Md5Util.md5Short("abc123");
        // blockingFirst waits for the login response on this thread, so the user is known before
        // anything else runs.
        EaseUser user = RetrofitClient.getApiService().login("13800000001", password, "1", "", "1").blockingFirst().getData();
        // The first community is marked selected so the home shows it and its gates, such as c01.
        user.getUserCommunityList().get(0).setCommunitySelected(true);
        // All preferences and the gate cache are written before buildActivity, so MainActivity
        // starts already logged in.
        UserPrefs.getInstance().putJson("user_json", user);
        UserPrefs.getInstance().setPassword(password);
        GateCache.getInstance().loadUser(user.getTUserId());
        AppPreferences.getInstance().saveLoginInfo(Collections.singletonList(user));
        // visible() attaches the window, which the touch events on the carousel and the pop-ups
        // read by popupView need.
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main = controller.get();
        // the home starts KeyDataService; run it as the system would
        StandIns.runKeyDataService();
        // Both must hold: the first gate's name and at least one notice, so every test starts on a
        // loaded home.
        StandIns.waitFor(() -> "东门".equals(text(main.findViewById(R.id.tv_gate_name))) && notices() > 0);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** The gate cache is filled, the first gate, the community and the latest notices show. */
    @Test
    public void homeShowsTheFirstGateAndTheLatestNotices() {
        assertEquals(3, GateCache.getInstance().getGatesByCommunity("c01").size());
        // Child 1 of the title bar is the community name.
        assertEquals("阳光花园", text(((ViewGroup) main.findViewById(R.id.title_bar)).getChildAt(1)));
        assertEquals(3, notices());
    }

    /** Tapping the gate opens it on the gate device and logs it; an unauthorised key only says so. */
    @Test
    public void remoteOpenOpensTheGateAndLogsIt() throws Exception {
        // Counting before the tap makes logs the index of the new log entry.
        int logs = StandIns.estate.openDoorLogs().size();
        tapGate();
        clickPositive();
        StandIns.waitFor(() -> StandIns.estate.openDoorLogs().size() > logs);
        List<String> opened = StandIns.gate.opened();
        // The device's latest open must be this gate and user.
        assertEquals("0101 u0000001", opened.get(opened.size() - 1));
        JsonArray log = StandIns.estate.openDoorLogs();
        assertEquals("g01", log.get(logs).getAsJsonObject().get("gateMachineId").getAsString());
        // The log entry for g01 must have state "1", and the pop-up's status must read success.
        assertEquals("1", log.get(logs).getAsJsonObject().get("state").getAsString());
        assertEquals("开锁成功", text(popupView(R.id.tv_open_door_status)));

        // the unlock button of key management posts the gate
        EventBus.getDefault().post(gate("g03"));
        // Checked right after posting, with no wait, so the toast is already shown when post
        // returns.
        assertEquals("该钥匙暂未授权，请联系物业授权!", toast());
    }

    /** When the gate answers before the popup is up (the worker thread stalls after sending): success still shows. */
    @Test
    public void remoteOpenAnsweredBeforeThePopupShowsSuccess() throws Exception {
        // The original pool is kept to be put back in finally.
        ExecutorService pool = ReflectionHelpers.getField(TaskExecutor.getInstance(), "pool");
        // Socket tasks run on the calling thread, then that thread is parked for 500 ms, so the
        // gate's answer is handled before the caller goes on to show the pop-up; other tasks go to
        // a pool of up to 8 threads with no queue.
        ReflectionHelpers.setField(TaskExecutor.getInstance(), "pool", new ThreadPoolExecutor(0, 8, 1, TimeUnit.SECONDS, new SynchronousQueue<>()) {
            @Override
            public void execute(Runnable task) {
                if (task instanceof SocketClientThread) {
                    task.run();
                    LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(500));
                } else {
                    super.execute(task);
                }
            }
        });
        try {
            int logs = StandIns.estate.openDoorLogs().size();
            tapGate();
            clickPositive();
            StandIns.waitFor(() -> StandIns.estate.openDoorLogs().size() > logs);
            assertEquals("1", StandIns.estate.openDoorLogs().get(logs).getAsJsonObject().get("state").getAsString());
            assertEquals("开锁成功", text(popupView(R.id.tv_open_door_status)));
        } finally {
            // Restored even when an assertion fails, so other tests use the normal pool.
            ReflectionHelpers.setField(TaskExecutor.getInstance(), "pool", pool);
        }
    }

    /** Where reading the phone's id is refused, as on current platforms: the home still loads. */
    @Test
    public void homeLoadsWhenThePhoneIdIsRefused() throws Exception {
        // Set before the activity is rebuilt, so the new activity starts with the phone id
        // refused.
        shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main = controller.get();
        StandIns.runKeyDataService();
        // Only the gate name is awaited: loading the gates is what must survive the refusal.
        StandIns.waitFor(() -> "东门".equals(text(main.findViewById(R.id.tv_gate_name))));
    }

    /** The avatar in the title bar is cropped to a circle. */
    @Test
    public void avatarIsCroppedToACircle() throws Exception {
        // The URL is built on the shared server's base URL, so the image download goes to that
        // server.
        UserPrefs.getInstance().getUser().setPhotoUrl(StandIns.estate.baseUrl() + "EstateService/download/ad-1.png");
        // Called directly to make the fragment load the title bar avatar again.
        main.findFragment(MainFragment.class).onSupportVisible();
        ImageView avatar = ((EaseTitleBar) main.findViewById(R.id.title_bar)).getLeftImageView();
        // Polls until the drawable has been replaced by a RoundedBitmapDrawable that is circular.
        StandIns.waitFor(() -> avatar.getDrawable() instanceof RoundedBitmapDrawable && ((RoundedBitmapDrawable) avatar.getDrawable()).isCircular());
    }

    /** The keypad shows the code of the gate device (type "1") or of the server (type "0"), and shares it. */
    @Test
    public void keypadShowsTheDynamicPassword() throws Exception {
        TextView tip = sharedCodeIs("0101");
        // Clearing the tip makes the second sharedCodeIs wait for the text to be set again for the
        // new gate, not pass on the old text.
        tip.setText("");
        swipeTo("1栋单元门");
        sharedCodeIs("0102");
    }

    /**
     * Opens the keypad for the gate in front, waits for the status line, shares, and checks that
     * the shared text carries that gate's code; returns the status view.
     */
    private TextView sharedCodeIs(String gateNo) throws Exception {
        clickMenu("密码开锁");
        clickPositive();
        StandIns.waitFor(() -> "每分钟自动刷新".equals(text(popupView(R.id.pwd_status_text))));
        TextView tip = (TextView) popupView(R.id.pwd_status_text);
        // Taken before sharing, and the previous minute's code is accepted too: if now is 0.1 s
        // into a minute but the code was made 0.2 s earlier, it is the code of now - 60000.
        long now = System.currentTimeMillis();
        click(popupView(R.id.bt_share_btn));
        // The chooser wraps the share intent in EXTRA_INTENT, and its text is in EXTRA_TEXT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.equals("慧居门禁动态开锁密码: " + GateDevice.code(gateNo, now))
                || shared.equals("慧居门禁动态开锁密码: " + GateDevice.code(gateNo, now - 60000)));
        return tip;
    }

    /** "更多" opens the other six entries. */
    @Test
    public void moreOpensTheOtherEntries() {
        clickMenu("更多");
        IndexMenuMoreFragment more = main.findFragment(IndexMenuMoreFragment.class);
        // Six entries on the more page.
        assertEquals(6, ((RecyclerView) more.getView().findViewById(R.id.rv_index_menu_more)).getAdapter().getItemCount());
    }

    /** "more" pages the community's notices five at a time until none are left. */
    @Test
    public void noticeListPagesTheNotices() throws Exception {
        click(main.findViewById(R.id.tv_notice_more));
        View page = main.findFragment(NoticeListFragment.class).getView();
        ListView list = (ListView) page.findViewById(R.id.lv_notice_list);
        // The first page holds five notices; with six in all the next pull adds one, and a third
        // pull finds none and shows the toast.
        StandIns.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        pullUpAtEnd(list);
        StandIns.waitFor(() -> list.getAdapter().getCount() == 6);
        pullUpAtEnd(list);
        StandIns.waitFor(() -> "没有更多公告了".equals(toast()));
    }

    /** The notice list shows its notices again on a view made anew. */
    @Test
    public void noticeListShowsAgainOnANewView() throws Exception {
        click(main.findViewById(R.id.tv_notice_more));
        NoticeListFragment notices = main.findFragment(NoticeListFragment.class);
        StandIns.waitFor(() -> ((ListView) notices.getView().findViewById(R.id.lv_notice_list)).getAdapter() != null);
        // Detaching and attaching with commitNow destroys the view and makes a new one right away,
        // so the list must be looked up again on the new view.
        main.getSupportFragmentManager().beginTransaction().detach(notices).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(notices).commitNow();
        ListView list = (ListView) notices.getView().findViewById(R.id.lv_notice_list);
        StandIns.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
    }

    /** Choosing the other community reloads the gates and notices for it. */
    @Test
    public void switchingCommunityReloadsTheHome() throws Exception {
        // Clicking the community name in the title bar opens MyCommunityFragment.
        click(((ViewGroup) main.findViewById(R.id.title_bar)).getChildAt(1));
        ListView communities = (ListView) main.findFragment(MyCommunityFragment.class).getView().findViewById(R.id.lv_my_community);
        // Item 1 is the second community; the home must then show its gate and its single notice.
        shadowOf(communities).performItemClick(1);
        StandIns.waitFor(() -> "南门".equals(text(main.findViewById(R.id.tv_gate_name))) && notices() == 1);
        assertEquals("翠湖苑", text(((ViewGroup) main.findViewById(R.id.title_bar)).getChildAt(1)));
    }

    /** The door rules: no network, an unsupported gate type. */
    @Test
    public void doorRules() throws Exception {
        // g02 is posted as the unlock button does; after the confirm click the type check shows
        // its toast.
        EventBus.getDefault().post(gate("g02"));
        clickPositive();
        StandIns.waitFor(() -> "不支持的门口机类型".equals(toast()));

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the tap is refused at once, so the toast is read without waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapGate();
        assertEquals("当前网络无连接，请检查网络设置!", toast());
    }

    /** A long-press on the front gate renames it, then gives it a cropped album photo; on a fresh estate server. */
    @Test
    public void longPressRenamesTheGateAndChangesItsPhoto() throws Exception {
        // This test makes its own server; serverGate and own.file read from it, and finally drops
        // it even on failure.
        EstateServer own = StandIns.ownEstate();
        try {
            longPressGate(0);
            View edit = main.findFragment(UpdateGateNameNextFragment.class).getView();
            // The long press with item 0 opened the rename screen.
            type(edit.findViewById(R.id.tv_gate_machine_name), "前门");
            click(edit.findViewById(R.id.bt_submit));
            StandIns.waitFor(() -> "前门".equals(text(main.findViewById(R.id.tv_gate_name))));
            assertEquals("前门", serverGate("g01").getGateMachineNickName());

            // Item 1 of the sheet leads to the photo chooser, and then item 1 of that dialog to
            // the album.
            longPressGate(1);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            shadowOf(getMainLooper()).idle();
            byte[] photo = {1, 2, 3, 4};
            pickAndCrop(main, photo);
            StandIns.waitFor(() -> "更新钥匙图片成功!".equals(toast()));
            String url = serverGate("g01").getGatePhotoUrl();
            // The same base URL trim as in KeyTest, against this test's own server.
            assertArrayEquals(photo, own.file(url.substring(own.baseUrl().length() - 1)));
        } finally {
            StandIns.dropEstate(own);
        }
    }

    /** Holds the front gate down until the long press fires, then chooses the sheet's item. */
    private void longPressGate(int item) {
        touch(carousel(), MotionEvent.ACTION_DOWN, 10, 10);
        // Idling a second of main looper time while the finger is down lets the long-press timeout
        // fire before ACTION_UP.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(carousel(), MotionEvent.ACTION_UP, 10, 10);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(getMainLooper()).idle();
    }

    private int notices() {
        RecyclerView notices = (RecyclerView) main.findViewById(R.id.rv_index_notice);
        // 0 while no adapter is set, so waitFor can poll before the list is loaded.
        return notices.getAdapter() == null ? 0 : notices.getAdapter().getItemCount();
    }

    private static GateMachineByBuildingIdAndUserId gate(String id) {
        for (GateMachineByBuildingIdAndUserId gate : GateCache.getInstance().getAllGateMachines()) {
            if (id.equals(gate.getGateMachineId())) {
                return gate;
            }
        }
        // Fails the test with the id when no cached gate matches.
        throw new AssertionError(id);
    }

    private View carousel() {
        // The first child of fl_gate_content is the carousel that takes the touches.
        return ((ViewGroup) main.findViewById(R.id.fl_gate_content)).getChildAt(0);
    }

    private void tapGate() {
        // A DOWN and UP at the same point with no wait count as a tap; the idle lets the confirm
        // dialog show.
        touch(carousel(), MotionEvent.ACTION_DOWN, 10, 10);
        touch(carousel(), MotionEvent.ACTION_UP, 10, 10);
        shadowOf(getMainLooper()).idle();
    }

    /** Drags the carousel leftwards until the named gate is in front. */
    private void swipeTo(String name) {
        // Starting at x 1000, each MOVE is 10 px further left, so after 30 moves x is 700; the
        // loop stops as soon as the front gate's name matches.
        int x = 1000;
        touch(carousel(), MotionEvent.ACTION_DOWN, x, 10);
        while (!name.equals(text(main.findViewById(R.id.tv_gate_name)))) {
            touch(carousel(), MotionEvent.ACTION_MOVE, x -= 10, 10);
        }
        // UP is sent where the drag ended, so the carousel settles on the gate now in front.
        touch(carousel(), MotionEvent.ACTION_UP, x, 10);
        shadowOf(getMainLooper()).idle();
    }

    /** Scrolls the list to its end, then pulls it up for more. */
    private static void pullUpAtEnd(ListView list) {
        // Selecting the last row scrolls to the end, which the pull-up must start from.
        list.setSelection(list.getCount() - 1);
        shadowOf(getMainLooper()).idle();
        // The drag goes to the list's parent, from y 400 up to y 100, as a pull-up for the next
        // page.
        View layout = (View) list.getParent();
        touch(layout, MotionEvent.ACTION_DOWN, 10, 400);
        touch(layout, MotionEvent.ACTION_MOVE, 10, 100);
        touch(layout, MotionEvent.ACTION_UP, 10, 100);
        shadowOf(getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void clickMenu(String name) {
        RecyclerView menu = (RecyclerView) main.findViewById(R.id.rv_index_menu);
        // Only the menu rows now laid out are searched; a missing name fails the test.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (name.equals(text(item.findViewById(R.id.tv_index_menu_name)))) {
                click(item);
                return;
            }
        }
        throw new AssertionError(name);
    }

    /** A view of the pop-up windows shown over the activity, the newest first. */
    private static View popupView(int id) {
        // WindowManagerGlobal's mViews holds the roots of all windows; searching from the end
        // finds the newest pop-up first, and null means no window has the id.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static String text(View view) {
        // A null view gives null, and String.valueOf turns the CharSequence into a String.
        return view == null ? null : String.valueOf(((TextView) view).getText());
    }
}
