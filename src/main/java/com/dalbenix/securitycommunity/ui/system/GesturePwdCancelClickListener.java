/*
 * Turns any click into a call to GesturePwdFragment.onCancelClick, a static method, with the
 * clicked view; INSTANCE is created when the class initializes and getInstance always returns that
 * same object.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

/**
 * Holds no state, so one shared instance serves every view and calls the static onCancelClick.
 */
final class GesturePwdCancelClickListener implements View.OnClickListener {
    private static final GesturePwdCancelClickListener INSTANCE = new GesturePwdCancelClickListener();

    private GesturePwdCancelClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        GesturePwdFragment.onCancelClick(view);
    }
}
