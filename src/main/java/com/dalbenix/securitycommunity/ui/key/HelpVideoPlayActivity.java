/*
 * Plays one help video whose address comes from the launching Intent's "VideoUrl" extra. initData
 * hands it to the bound player, back presses go to the player first, and all videos are released
 * whenever the activity pauses.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.os.Bundle;

import butterknife.Bind;

import com.renvafen.fragmentation.BaseActivity;
import com.renvafen.videoplayer.JCVideoPlayer;
import com.renvafen.videoplayer.JCVideoPlayerStandard;
import com.qwkj.scsimple.R;

public class HelpVideoPlayActivity extends BaseActivity {
    @Bind(R.id.vv_video_help)
    JCVideoPlayerStandard videoHelp;

    @Override
    protected void initData(Bundle savedInstanceState) {
        String videoUrl = getIntent().getStringExtra("VideoUrl");
        videoHelp.setUp(videoUrl, 1, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_video_play;
    }

    @Override
    public void popBackOrFinish() {
        // Only when the player's backPress returns false does the activity go back or finish.
        if (!JCVideoPlayer.backPress()) {
            super.popBackOrFinish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayerStandard.releaseAllVideos();
    }
}
