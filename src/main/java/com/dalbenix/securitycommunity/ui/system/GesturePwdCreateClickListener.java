/*
 * Adapts View.OnClickListener to GesturePwdFragment's create-gesture action; create is the only
 * way to build one, each instance holds one fragment, and callers see only the
 * View.OnClickListener it returns.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

/**
 * Click listener tied to one GesturePwdFragment; each click is passed to its onCreateGestureClick
 * unchanged.
 */
final class GesturePwdCreateClickListener implements View.OnClickListener {
    private final GesturePwdFragment fragment;

    private GesturePwdCreateClickListener(GesturePwdFragment gesturePwdFragment) {
        this.fragment = gesturePwdFragment;
    }

    public static View.OnClickListener create(GesturePwdFragment gesturePwdFragment) {
        return new GesturePwdCreateClickListener(gesturePwdFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onCreateGestureClick(view);
    }
}
