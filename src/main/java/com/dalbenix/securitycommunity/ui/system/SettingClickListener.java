package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

/**
 * Click listener tied to one SettingFragment; each click is passed to its onBackClick unchanged.
 */
final class SettingClickListener implements View.OnClickListener {
    private final SettingFragment fragment;

    private SettingClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    public static View.OnClickListener create(SettingFragment settingFragment) {
        return new SettingClickListener(settingFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
