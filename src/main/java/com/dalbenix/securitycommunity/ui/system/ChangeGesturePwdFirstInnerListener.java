package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

final class ChangeGesturePwdFirstInnerListener implements View.OnClickListener {
    private final ChangeGesturePwdFragment callback;

    private ChangeGesturePwdFirstInnerListener(ChangeGesturePwdFragment callback) {
        this.callback = callback;
    }

    public static View.OnClickListener create(ChangeGesturePwdFragment callback) {
        return new ChangeGesturePwdFirstInnerListener(callback);
    }

    @Override
    public void onClick(View view) {
        callback.onForgetGesturePwd(view);
    }
}
