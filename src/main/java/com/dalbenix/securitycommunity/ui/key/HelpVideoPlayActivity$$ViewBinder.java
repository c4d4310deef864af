/*
 * Binds the single video player view of HelpVideoPlayActivity. bind finds vv_video_help in source
 * and casts it into the target's videoHelp field, and unbind clears that field back to null.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.view.View;

import butterknife.ButterKnife;

import com.renvafen.videoplayer.JCVideoPlayerStandard;
import com.qwkj.scsimple.R;

public class HelpVideoPlayActivity$$ViewBinder<T extends HelpVideoPlayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vv_video_help, "field 'videoHelp'");
        target.videoHelp = finder.castView(view, R.id.vv_video_help, "field 'videoHelp'");
    }

    @Override
    public void unbind(T target) {
        target.videoHelp = null;
    }
}
