/*
 * Tests the fragmentation library's back stack through a minimal host in which HostActivity loads
 * a PageFragment into fl_content as the root. The tests push, pop, replace and return results
 * between PageFragment and OtherFragment instances. top idles the main looper before reading the
 * top fragment, because starts and pops run as pending transactions, and depth reads the fragment
 * manager's back stack count. PageFragment keeps the last result it received in fields, so tests
 * can check what reached it.
 */
package com.renvafen.fragmentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.qwkj.scsimple.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentStackTest {

    /**
     * The app's activity_main layout is used only for its fl_content container.
     */
    public static class HostActivity extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.activity_main;
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
            // The root is loaded in initData, so it exists once setup returns and setUp can read
            // it as the top fragment.
            loadRootFragment(R.id.fl_content, new PageFragment());
        }
    }

    public static class PageFragment extends BaseFragment {
        /**
         * These fields stay zero or null until onFragmentResult runs, and each delivery overwrites
         * them.
         */
        int requestCode;
        int resultCode;
        Bundle data;

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * A separate subclass lets SINGLETASK find an existing instance by its class.
     */
    public static class OtherFragment extends PageFragment {
    }

    private HostActivity activity;
    private PageFragment root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        root = (PageFragment) activity.getTopFragment();
    }

    private BaseFragment top() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getTopFragment();
    }

    private int depth() {
        return activity.getSupportFragmentManager().getBackStackEntryCount();
    }

    @Test
    public void startAndPopMoveThroughTheStack() {
        assertTrue(root.isSupportVisible());
        // The root's view is attached directly to fl_content.
        assertTrue(root.getView().getParent() == activity.findViewById(R.id.fl_content));

        PageFragment second = new PageFragment();
        root.start(second);
        assertSame(second, top());
        assertTrue(second.isSupportVisible());
        assertTrue(root.isHidden());
        assertFalse(root.isSupportVisible());

        second.pop();
        assertSame(root, top());
        assertTrue(root.isSupportVisible());
        // With only the root shown, the back stack still holds one entry, so the root counts as an
        // entry.
        assertEquals(1, depth());

        // SINGLETASK goes back to the instance the stack already holds.
        OtherFragment other = new OtherFragment();
        root.start(other);
        top();
        other.start(new PageFragment());
        // The stack is root, other, page. Starting a new OtherFragment with SINGLETASK returns to
        // the existing other and drops the page above it, leaving a depth of 2.
        top().start(new OtherFragment(), BaseFragment.SINGLETASK);
        assertSame(other, top());
        assertEquals(2, depth());

        // startWithPop puts the new fragment in place of the one starting it.
        PageFragment third = new PageFragment();
        // third takes other's place, so the depth stays at 2.
        other.startWithPop(third);
        assertSame(third, top());
        assertEquals(2, depth());

        // Back pops to the root, then finishes the activity.
        activity.onBackPressed();
        assertSame(root, top());
        activity.onBackPressed();
        // Back with only the root left finishes the activity instead of popping the root.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultReachesTheFragmentUnderWhenItPops() {
        PageFragment child = new PageFragment();
        // Request code 5 is kept for the child, and setFragmentResult stores code 50 with the
        // bundle, which reach root when the child pops.
        root.startForResult(child, 5);
        top();
        Bundle bundle = new Bundle();
        child.setFragmentResult(50, bundle);
        child.pop();
        assertSame(root, top());
        assertEquals(5, root.requestCode);
        assertEquals(50, root.resultCode);
        assertSame(bundle, root.data);

        // A with-pop transaction hands its result past the popped fragment; back delivers too.
        PageFragment middle = new PageFragment();
        root.start(middle);
        top();
        PageFragment last = new PageFragment();
        // With setWithPop, last replaces middle, so the depth stays at 2 and the result passes on
        // to root. Back pops without a result having been set, so root gets request 10 with result
        // code 0.
        middle.start(last.transaction().setRequestCode(10).setWithPop(true).build());
        assertSame(last, top());
        assertEquals(2, depth());
        activity.onBackPressed();
        assertSame(root, top());
        assertEquals(10, root.requestCode);
        assertEquals(0, root.resultCode);
    }
}
