package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

final class ChangeGesturePwdSecondInnerListener implements View.OnClickListener {
    private final ChangeGesturePwdFragment$1 callback;

    private ChangeGesturePwdSecondInnerListener(ChangeGesturePwdFragment$1 callback) {
        this.callback = callback;
    }

    public static View.OnClickListener create(ChangeGesturePwdFragment$1 callback) {
        return new ChangeGesturePwdSecondInnerListener(callback);
    }

    @Override
    public void onClick(View view) {
        callback.onSecondButtonClick(view);
    }
}
