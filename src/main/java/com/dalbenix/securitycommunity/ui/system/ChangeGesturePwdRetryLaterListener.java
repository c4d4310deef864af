/*
 * Hands a click to ChangeGesturePwdFragment.onConfirmTimeout with the clicked view; create binds
 * one listener to one fragment, and that fragment is the only state it keeps.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

final class ChangeGesturePwdRetryLaterListener implements View.OnClickListener {
    private final ChangeGesturePwdFragment callback;

    private ChangeGesturePwdRetryLaterListener(ChangeGesturePwdFragment callback) {
        this.callback = callback;
    }

    public static View.OnClickListener create(ChangeGesturePwdFragment callback) {
        return new ChangeGesturePwdRetryLaterListener(callback);
    }

    @Override
    public void onClick(View view) {
        callback.onConfirmTimeout(view);
    }
}
