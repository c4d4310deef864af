/*
 * A FrameLayout whose only built-in child is a full-size VideoView. One static field shared by
 * every instance remembers the player set up last. setUp stops that player and takes its place,
 * releaseAllVideos stops it and forgets it, and backPress asks it to leave full screen. Full
 * screen acts on the hosting activity's orientation and system bars, not on the view's size.
 */
package com.renvafen.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * 视频播放器: plays a url in Android's own VideoView. The player set up last is the current one;
 * releaseAllVideos stops it, and backPress takes it out of full screen.
 */
public class JCVideoPlayer extends FrameLayout {
    /**
     * This static reference keeps the view reachable, and through its context the activity, until
     * releaseAllVideos sets it back to null.
     */
    private static JCVideoPlayer currentPlayer;

    protected VideoView videoView;
    protected boolean fullscreen;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Starts playing url in the player's own place in the layout; screen is not read.
     */
    public void setUp(String url, int screen, String title) {
        // The release must come before the assignment: in the reverse order this player would be
        // stopped and forgotten. Setting up the current player again restarts it.
        releaseAllVideos();
        currentPlayer = this;
        videoView.setVideoPath(url);
        videoView.start();
    }

    /**
     * Full screen turns the activity to landscape and hides the status and navigation bars.
     */
    protected void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        // The view must be created with an Activity context, or this cast throws
        // ClassCastException. Leaving full screen always forces portrait, and the visibility call
        // replaces all flags rather than adding to them.
        Activity activity = (Activity) getContext();
        activity.setRequestedOrientation(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().getDecorView().setSystemUiVisibility(fullscreen
                ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.videoView.stopPlayback();
            currentPlayer = null;
        }
    }

    /**
     * @return true when back took the current player out of full screen
     */
    public static boolean backPress() {
        if (currentPlayer != null && currentPlayer.fullscreen) {
            currentPlayer.setFullscreen(false);
            return true;
        }
        return false;
    }
}
