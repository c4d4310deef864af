/*
 * Drives the property repair and complaint screens inside a running MainActivity with Robolectric.
 * It checks that what the forms send reaches StandIns.estate and that the lists then show it from
 * there. setUp starts StandIns, stores a user under "user_json" and builds a visible MainActivity,
 * and every test opens its screens over that activity. Screens are pushed with open, which idles
 * the main looper so the fragment's view exists before any field is touched. Lists are waited on
 * with StandIns.waitFor until their adapter matches the server's row count, and counts are always
 * read from the server first, so no test depends on how many rows it starts with.
 */
package com.dalbenix.securitycommunity.ui.property;

import static android.os.Looper.getMainLooper;
import static com.dalbenix.securitycommunity.StandIns.click;
import static com.dalbenix.securitycommunity.StandIns.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalbenix.securitycommunity.StandIns;
import com.dalbenix.securitycommunity.adapter.MyComplaintAdapter;
import com.dalbenix.securitycommunity.adapter.RepairAdapter;
import com.dalbenix.securitycommunity.bean.MyComplaintList;
import com.dalbenix.securitycommunity.bean.MyRepairList;
import com.dalbenix.securitycommunity.ui.MainActivity;
import com.dalbenix.securitycommunity.ui.web.WebViewFragment;
import com.dalbenix.securitycommunity.util.UserPrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.easeui.domain.EaseUser;
import com.qwkj.scsimple.R;
import com.renvafen.fragmentation.BaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RepairAndComplaintTest {
    private MainActivity main;

    @Before
    public void setUp() {
        StandIns.start();
        EaseUser user = new EaseUser();
        user.setTUserId("u0000001");
        // The user is stored before the activity is built, so it is already in UserPrefs when
        // MainActivity sets up.
        UserPrefs.getInstance().putJson("user_json", user);
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /** The arguments the home menu gives the repair and complaint screens. */
    private static Bundle community() {
        Bundle args = new Bundle();
        // "c01" is the communityId that the complaint test later expects in the record the server
        // received.
        args.putString("communityId", "c01");
        return args;
    }

    /** Starts a screen over the current one, as the home menu does. */
    private void open(BaseFragment fragment) {
        main.start(fragment);
        // Idling runs the pending fragment transaction, so the screen's view and its fields exist
        // when open returns.
        shadowOf(getMainLooper()).idle();
    }

    private static JsonObject last(JsonArray records) {
        // Server records are appended, so the newest one is the last element; on an empty array
        // the index is -1 and get throws, which is why callers only use this after waiting for the
        // size to grow.
        return records.get(records.size() - 1).getAsJsonObject();
    }

    private static MyRepairList.HiygjrepairlistBean firstRepair(RepairListFragment list) {
        // Position 0 is where the newest repair is expected, since the test compares this row with
        // the autoId just sent.
        return ((RepairAdapter) list.rvRepairList.getAdapter()).getItem(0);
    }

    /** Opens the repair list and waits until it shows the server's rows. */
    private RepairListFragment repairList() throws Exception {
        RepairListFragment list = RepairListFragment.newInstance(community());
        open(list);
        // The expected count comes from the server, so the wait holds whatever the server was
        // seeded with.
        int rows = StandIns.estate.repairs().size();
        // The adapter is null-checked first because it may not be set until the first response has
        // been shown.
        StandIns.waitFor(() -> list.rvRepairList.getAdapter() != null && list.rvRepairList.getAdapter().getItemCount() == rows);
        return list;
    }

    /** A repair with its type, text and time is sent, the list shows it from the server, and it opens its page. */
    @Test
    public void repairSentAppearsInTheList() throws Exception {
        RepairListFragment list = repairList();
        // The count is taken before submitting, so the wait below can detect exactly one new
        // record.
        int before = StandIns.estate.repairs().size();

        // The add handler is called directly with a null view, and idling then runs the
        // transaction that shows RepairIssuedFragment.
        list.onAddClick(null);
        shadowOf(getMainLooper()).idle();
        RepairIssuedFragment form = main.findFragment(RepairIssuedFragment.class);
        // Tapping the type field opens RepairTypeFragment, and the wait holds until its
        // first-level list has an adapter, because onBigTypeClick needs that data.
        StandIns.click(form.tvRepairType);
        RepairTypeFragment types = main.findFragment(RepairTypeFragment.class);
        StandIns.waitFor(() -> types.rvRepairTypeFirst.getAdapter() != null);
        // Picks the big type at position 2; both the form's type text and the later
        // repairBigTypeId "t3" come from this choice.
        types.onBigTypeClick(null, 2);
        StandIns.waitFor(() -> "公共设施".equals(form.tvRepairType.getText().toString()));
        form.etRepairTitle.setText("窗户玻璃破损");
        form.etRepairContent.setText("客厅窗户玻璃裂了");
        // Opening the time picker and pressing its positive button fills in the repair time, which
        // is sent along with the title and content.
        click(form.tvRepairTime);
        StandIns.clickPositive();
        click(form.getView().findViewById(R.id.btn_submit));

        StandIns.waitFor(() -> StandIns.estate.repairs().size() == before + 1);
        JsonObject sent = last(StandIns.estate.repairs());
        assertEquals("窗户玻璃破损", sent.get("title").getAsString());
        assertEquals("客厅窗户玻璃裂了", sent.get("repairContent").getAsString());
        assertEquals("t3", sent.get("repairBigTypeId").getAsString());
        // Advancing the clock one second lets delayed work after the submit run. waitFor then
        // requires one more row, with the first row carrying the autoId the server assigned.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIns.waitFor(() -> list.rvRepairList.getAdapter().getItemCount() == before + 1
                && sent.get("autoId").getAsString().equals(String.valueOf(firstRepair(list).getAutoId())));
        assertEquals("窗户玻璃破损", firstRepair(list).getTitle());

        // Opening row 0 must load the details page for that autoId in the WebViewFragment's web
        // view, which is the first child of rl_web_view.
        list.onItemClick(null, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(StandIns.estate.baseUrl() + "EstateService/app/repairDetails?id=" + sent.get("autoId").getAsString(),
                shadowOf((WebView) ((ViewGroup) main.findFragment(WebViewFragment.class).getView()
                        .findViewById(R.id.rl_web_view)).getChildAt(0)).getLastLoadedUrl());
    }

    /** An empty description is answered before anything is sent. */
    @Test
    public void emptyRepairTextIsAnswered() {
        RepairIssuedFragment form = RepairIssuedFragment.newInstance(community());
        open(form);
        int before = StandIns.estate.repairs().size();
        form.etRepairTitle.setText("楼道灯不亮");
        click(form.getView().findViewById(R.id.btn_submit));
        // The toast is read before idling, so the empty-content check must happen synchronously on
        // the click. Idling afterwards gives any queued request a chance to run before the count
        // is compared.
        assertEquals("请输入报修内容!", toast());
        shadowOf(getMainLooper()).idle();
        assertEquals(before, StandIns.estate.repairs().size());
    }

    /** Load more asks for the rows after the last autoId shown, so no row comes twice. */
    @Test
    public void loadMoreAsksForTheRowsAfterTheLastAutoId() throws Exception {
        RepairListFragment list = repairList();
        int rows = StandIns.estate.repairs().size();
        // Every server row is already shown, so the load-more request comes back empty. The "no
        // more" toast and the unchanged item count show that no row was appended twice.
        pullUp(list.prLayout);
        StandIns.waitFor(() -> "没有更多了!".equals(toast()));
        assertEquals(rows, list.rvRepairList.getAdapter().getItemCount());
    }

    /** The repair list shows its rows again on a view made anew. */
    @Test
    public void repairListShowsAgainOnANewView() throws Exception {
        RepairListFragment list = repairList();
        int rows = StandIns.estate.repairs().size();
        // Detaching and attaching with commitNow throws away the fragment's view but keeps the
        // same instance, so the list must fill the new RecyclerView again.
        main.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        StandIns.waitFor(() -> list.rvRepairList.getAdapter() != null && list.rvRepairList.getAdapter().getItemCount() == rows);
    }

    /** A finger drawn 400 px up the layout, past its load-more distance. */
    private static void pullUp(View layout) {
        // All three events share the down time t; the move goes from y=500 to y=100, a 400 px
        // upward pull, and ACTION_UP ends at the same point.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** A complaint of the chosen type is sent and the complaint list reloads with it. */
    @Test
    public void complaintSentAppearsInTheList() throws Exception {
        ComplaintListFragment list = ComplaintListFragment.newInstance(community());
        open(list);
        int before = StandIns.estate.complaints().size();
        // The test waits until the list shows all of the server's complaints before adding one.
        StandIns.waitFor(() -> list.rvComplaintList.getAdapter().getItemCount() == before);

        list.onAddClick(null);
        shadowOf(getMainLooper()).idle();
        ComplaintIssuedFragment form = main.findFragment(ComplaintIssuedFragment.class);
        // Checking rb_complaint_type_2 is what makes the sent typeId "2".
        form.rgComplaintType.check(R.id.rb_complaint_type_2);
        form.etComplaintContent.setText("垃圾桶满了没人清理");
        click(form.btnSubmit);

        StandIns.waitFor(() -> StandIns.estate.complaints().size() == before + 1);
        JsonObject sent = last(StandIns.estate.complaints());
        assertEquals("2", sent.get("typeId").getAsString());
        assertEquals("c01", sent.get("communityId").getAsString());
        // The reloaded list must grow by one, with the new complaint at position 0.
        StandIns.waitFor(() -> list.rvComplaintList.getAdapter().getItemCount() == before + 1);
        MyComplaintList.HicomplaintListBean first = ((MyComplaintAdapter) list.rvComplaintList.getAdapter()).getItem(0);
        assertEquals("垃圾桶满了没人清理", first.getContent());
    }
}
