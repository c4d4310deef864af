/*
 * Adapts View.OnClickListener to SettingFragment's back action; create is the only way to build
 * one, each instance keeps the fragment it was given, and callers see only the interface type.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

/**
 * Click listener tied to one SettingFragment; each click is passed to its onBackClick unchanged.
 */
final class SettingBackClickListener implements View.OnClickListener {
    private final SettingFragment fragment;

    private SettingBackClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    public static View.OnClickListener create(SettingFragment settingFragment) {
        return new SettingBackClickListener(settingFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
