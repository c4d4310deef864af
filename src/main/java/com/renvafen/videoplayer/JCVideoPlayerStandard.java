/*
 * Adds controls over the base player's video. Views added later draw above earlier ones, so the
 * title and button overlay the VideoView. The title is set in setUp before playback starts.
 */
package com.renvafen.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

/**
 * The player with its controls: Android's MediaController (play, pause, seek), the title at the top
 * and a button at the top right that turns full screen on and off.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    private final TextView titleView;

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        MediaController controller = new MediaController(context);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        // Padding is in raw pixels, not dp.
        titleView.setPadding(24, 24, 24, 24);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        ImageView fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        // Flips the inherited fullscreen flag through setFullscreen, which also turns the
        // activity.
        fullscreenButton.setOnClickListener(v -> setFullscreen(!fullscreen));
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    @Override
    public void setUp(String url, int screen, String title) {
        // The base setUp never touches the title, so it is set here.
        titleView.setText(title);
        super.setUp(url, screen, title);
    }
}
