package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

final class ChangeGesturePwdSecondInnerListener implements View.OnClickListener {
    private final ChangeGesturePwdFragment callback;

    private ChangeGesturePwdSecondInnerListener(ChangeGesturePwdFragment callback) {
        this.callback = callback;
    }

    public static View.OnClickListener create(ChangeGesturePwdFragment callback) {
        return new ChangeGesturePwdSecondInnerListener(callback);
    }

    @Override
    public void onClick(View view) {
        callback.onConfirmTimeout(view);
    }
}
