package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

final class ChangeGesturePwdFirstInnerListener implements View.OnClickListener {
    private final ChangeGesturePwdFragment$1 callback;

    private ChangeGesturePwdFirstInnerListener(ChangeGesturePwdFragment$1 callback) {
        this.callback = callback;
    }

    public static View.OnClickListener create(ChangeGesturePwdFragment$1 callback) {
        return new ChangeGesturePwdFirstInnerListener(callback);
    }

    @Override
    public void onClick(View view) {
        callback.onFirstButtonClick(view);
    }
}
