package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

/**
 * Holds no state, so one shared instance serves every view and calls the static onViewClicked.
 */
final class GesturePwdAccessClickListener implements View.OnClickListener {
    private static final GesturePwdAccessClickListener INSTANCE = new GesturePwdAccessClickListener();

    private GesturePwdAccessClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        GesturePwdFragment.onViewClicked(view);
    }
}
