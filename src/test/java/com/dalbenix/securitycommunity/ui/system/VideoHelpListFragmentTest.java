/*
 * Logs in, opens the user guide from the first home menu item and follows its title bar icon to
 * the video help list. It checks that the list comes from the server and that a tap starts
 * HelpVideoPlayActivity with the chosen video's URL. The test starts StandIns itself rather than
 * in a @Before, and tearDown resets the RxJava hooks after each run.
 */
package com.dalbenix.securitycommunity.ui.system;

import static android.os.Looper.getMainLooper;
import static com.dalbenix.securitycommunity.StandIns.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalbenix.securitycommunity.StandIns;
import com.dalbenix.securitycommunity.bean.GuideVideoBean;
import com.dalbenix.securitycommunity.ui.MainActivity;
import com.dalbenix.securitycommunity.ui.key.HelpVideoPlayActivity;
import com.dalbenix.securitycommunity.ui.web.WebViewFragment;
import com.qwkj.scsimple.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class VideoHelpListFragmentTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** The user guide's video icon lists the server's videos; a tap plays the chosen one. */
    @Test
    public void listsTheServersVideosAndPlaysOne() throws Exception {
        StandIns.start();
        StandIns.runIoAtOnce();
        MainActivity main = StandIns.loginToMain("13800000001", "abc123");
        // Idling lets the home menu RecyclerView lay out, so findViewHolderForAdapterPosition(0)
        // finds a holder rather than null.
        shadowOf(getMainLooper()).idle();
        RecyclerView menu = (RecyclerView) main.findViewById(R.id.rv_index_menu);
        click(menu.findViewHolderForAdapterPosition(0).itemView);
        ViewGroup titleBar = main.findFragment(WebViewFragment.class).getView().findViewById(R.id.title_bar);
        // The video icon is the second child of the title bar's third child.
        click(((ViewGroup) titleBar.getChildAt(2)).getChildAt(1));
        VideoHelpListFragment videos = main.findFragment(VideoHelpListFragment.class);

        // The server lists two videos, and the second one's description and URL identify which
        // video was played.
        assertEquals(2, videos.lvHelpVideo.getCount());
        GuideVideoBean second = (GuideVideoBean) videos.lvHelpVideo.getItemAtPosition(1);
        assertEquals("如何报修", second.getVideoDescribe());
        // performItemClick passes position 1 and id 1, and the resulting start is read back with
        // getNextStartedActivity.
        videos.lvHelpVideo.performItemClick(null, 1, 1);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(StandIns.estate.baseUrl() + "EstateService/download/guide-repair.mp4", play.getStringExtra("VideoUrl"));
        // Building the player from the intent checks that it sets up with that VideoUrl without
        // throwing.
        Robolectric.buildActivity(HelpVideoPlayActivity.class, play).setup();
    }
}
