/*
 * Hands a click to ChangeGesturePwdFragment.onForgetGesturePwd along with the clicked view; each
 * listener is bound through create to one fragment and holds nothing else.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

final class ChangeGesturePwdForgetListener implements View.OnClickListener {
    private final ChangeGesturePwdFragment callback;

    private ChangeGesturePwdForgetListener(ChangeGesturePwdFragment callback) {
        this.callback = callback;
    }

    public static View.OnClickListener create(ChangeGesturePwdFragment callback) {
        return new ChangeGesturePwdForgetListener(callback);
    }

    @Override
    public void onClick(View view) {
        callback.onForgetGesturePwd(view);
    }
}
