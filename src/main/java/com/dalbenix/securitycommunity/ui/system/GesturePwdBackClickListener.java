/*
 * Adapts View.OnClickListener to GesturePwdFragment's back action; create is the only way to build
 * one, each instance holds one fragment, and callers see only the View.OnClickListener interface.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

/**
 * Click listener tied to one GesturePwdFragment; each click is passed to its onBackClick
 * unchanged.
 */
final class GesturePwdBackClickListener implements View.OnClickListener {
    private final GesturePwdFragment fragment;

    private GesturePwdBackClickListener(GesturePwdFragment gesturePwdFragment) {
        this.fragment = gesturePwdFragment;
    }

    public static View.OnClickListener create(GesturePwdFragment gesturePwdFragment) {
        return new GesturePwdBackClickListener(gesturePwdFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
