/*
 * Routes any click to SettingFragment.onCancelClick, a static method, with the clicked view;
 * INSTANCE is created when the class initializes and getInstance always returns that same object.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

/**
 * Holds no state, so one shared instance serves every view and calls SettingFragment's static
 * onCancelClick.
 */
final class SettingCancelClickListener implements View.OnClickListener {
    private static final SettingCancelClickListener INSTANCE = new SettingCancelClickListener();

    private SettingCancelClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        SettingFragment.onCancelClick(view);
    }
}
