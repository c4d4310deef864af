/*
 * Robolectric tests that drive the key screens of MainActivity against an estate server made for
 * each test. They check that gates, gate names, gate photos and room remarks show on screen and
 * also reach GateCache and the server. setUp builds the server and calls runIoAtOnce, whose hooks
 * tearDown clears with RxJavaPlugins.reset, before logging in, so clicks in a test complete before
 * its assertions. Screens are reached through the main menu or through openFromUserInfo. The row
 * helper idles the main looper so a RecyclerView is laid out before a holder is read.
 */
package com.dalbenix.securitycommunity.ui.key;

import static android.os.Looper.getMainLooper;
import static com.dalbenix.securitycommunity.StandIns.click;
import static com.dalbenix.securitycommunity.StandIns.pickAndCrop;
import static com.dalbenix.securitycommunity.StandIns.serverGate;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalbenix.securitycommunity.StandIns;
import com.dalbenix.securitycommunity.ui.MainActivity;
import com.dalbenix.securitycommunity.ui.person.UserInfoFragment;
import com.hyphenate.chatui.GateCache;
import com.qwkj.scsimple.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


import io.reactivex.plugins.RxJavaPlugins;
import stubs.EstateServer;

/** The key screens, from the main page after logging in as 13800000001, on a fresh estate server. */
@RunWith(RobolectricTestRunner.class)
public class KeyTest {
    /**
     * This test's own server: setUp makes it, tests read users, files and its base URL from it,
     * and tearDown passes it to dropEstate.
     */
    private EstateServer estate;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Made before the login and the key data load, so both run against this test's server.
        estate = StandIns.ownEstate();
        StandIns.runIoAtOnce();
        main = StandIns.loginToMain("13800000001", "abc123");
        // Run after the login so GateCache holds the logged-in user's gates and rooms;
        // roomRemarkReachesTheServer calls it again to reload them.
        StandIns.runKeyDataService();
    }

    @After
    public void tearDown() {
        // Cleared first so the scheduler hooks from runIoAtOnce don't carry into the next test.
        RxJavaPlugins.reset();
        StandIns.dropEstate(estate);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position not yet laid out, and the
        // itemView read would then throw; idling lets the adapter bind first, and position must be
        // below the adapter's count.
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A row of the user-info screen, reached from the main page's title bar and the person page. */
    private void openFromUserInfo(int rowId) {
        // The order matters: the person page must be showing for rl_mine_info to be found, and
        // UserInfoFragment must be added before its row can be clicked.
        StandIns.personPage(main);
        click(main.findViewById(R.id.rl_mine_info));
        click(main.findFragment(UserInfoFragment.class).getView().findViewById(rowId));
    }

    /** The key list shows the community's gates from the cache; a row's button opens that door. */
    @Test
    public void keyListShowsTheCommunitysGates() throws Exception {
        RecyclerView menu = (RecyclerView) main.findViewById(R.id.rv_index_menu);
        click(row(menu, 1));
        KeyManageFragment keys = main.findFragment(KeyManageFragment.class);

        // The community has three gates in the cache, so the adapter has three rows.
        assertEquals(3, keys.rvKey.getAdapter().getItemCount());
        View first = row(keys.rvKey, 0);
        assertEquals("东门", ((TextView) first.findViewById(R.id.tv_gate_name)).getText().toString());
        click(first.findViewById(R.id.btn_key_unlock));
        StandIns.clickPositive();
        // Polls until the gate device records the open for this gate and user; the confirm
        // dialog's positive button must be clicked before anything is sent.
        StandIns.waitFor(() -> StandIns.gate.opened().contains("0101 u0000001"));
    }

    /** A renamed gate shows its new name in the list, the cache and on the server. */
    @Test
    public void renamedGateShowsEverywhere() {
        openFromUserInfo(R.id.rl_set_user_gate_remark);
        UpdateGateNameFragment names = main.findFragment(UpdateGateNameFragment.class);
        // A null view and position 0, id 0 select the first gate; the idle lets the edit fragment
        // be added before it is looked up.
        names.listView.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        UpdateGateNameNextFragment edit = main.findFragment(UpdateGateNameNextFragment.class);
        edit.gateMachineName.setText("前门");
        click(edit.getView().findViewById(R.id.bt_submit));

        // getView with a null convertView builds a new row from the adapter's current data, so
        // this checks the data and not an old row on screen.
        assertEquals("前门", names.listView.getAdapter().getView(0, null, names.listView)
                .<TextView>findViewById(R.id.gate_machine_name).getText().toString());
        // The same new name must be in the cached gate for community c01 and in the server's
        // record of g01.
        assertEquals("前门", GateCache.getInstance().getGatesByCommunity("c01").get(0).getGateMachineNickName());
        assertEquals("前门", serverGate("g01").getGateMachineNickName());
    }

    /** A photo picked from the album and cropped is uploaded as the gate's photo. */
    @Test
    public void gatePhotoReachesTheServer() throws Exception {
        openFromUserInfo(R.id.rl_set_user_gate_photo);
        UpdateGateAvatarFragment photos = main.findFragment(UpdateGateAvatarFragment.class);
        click(row(photos.rvGateAvatar, 0));
        // Item 1 of the dialog is the album choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(getMainLooper()).idle();
        byte[] photo = {1, 2, 3, 4};
        Uri output = pickAndCrop(main, photo);
        shadowOf(getMainLooper()).idle();

        String url = serverGate("g01").getGatePhotoUrl();
        assertArrayEquals(photo, estate.file(url.substring(estate.baseUrl().length() - 1)));
        // The cache keeps the local path of the cropped file, not the server URL.
        assertEquals(output.getPath(), GateCache.getInstance().getGatesByCommunity("c01").get(0).getGatePhotoUrl());
    }

    /** When the user leaves the screen while the photo uploads: the cache still takes the cropped photo. */
    @Test
    public void gatePhotoUploadedWhileAwayReachesTheCache() throws Exception {
        openFromUserInfo(R.id.rl_set_user_gate_photo);
        click(row(main.findFragment(UpdateGateAvatarFragment.class).rvGateAvatar, 0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(getMainLooper()).idle();
        Uri output = pickAndCrop(main, new byte[]{1, 2, 3, 4});
        // Stopping the activity before the looper idles makes the upload's result arrive after the
        // screen has stopped.
        new Instrumentation().callActivityOnStop(main);
        shadowOf(getMainLooper()).idle();

        assertEquals(output.getPath(), GateCache.getInstance().getGatesByCommunity("c01").get(0).getGatePhotoUrl());
    }

    /** A room remark reaches the server, and the keys are fetched again. */
    @Test
    public void roomRemarkReachesTheServer() {
        openFromUserInfo(R.id.rl_set_user_room_remark);
        UpdateRoomRemarkFragment rooms = main.findFragment(UpdateRoomRemarkFragment.class);
        rooms.lvRoom.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        UpdateRoomRemarkNextFragment edit = main.findFragment(UpdateRoomRemarkNextFragment.class);
        edit.roomRemark.setText("我家");
        click(edit.btSubmit);

        // The remark is stored on the user's first building on the server.
        assertEquals("我家", estate.user("13800000001").getAsJsonArray("buildings").get(0)
                .getAsJsonObject().get("buildingNickName").getAsString());
        // The cache only shows the remark after the key data is loaded again.
        StandIns.runKeyDataService();
        assertEquals("我家", GateCache.getInstance().getRooms().get(0).getBuildingNickName());
    }
}
