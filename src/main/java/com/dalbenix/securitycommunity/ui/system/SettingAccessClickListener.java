package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

/**
 * Holds no state, so one shared instance serves every view and calls SettingFragment's static
 * onViewClicked.
 */
final class SettingAccessClickListener implements View.OnClickListener {
    private static final SettingAccessClickListener INSTANCE = new SettingAccessClickListener();

    private SettingAccessClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        SettingFragment.onViewClicked(view);
    }
}
