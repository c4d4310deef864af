/*
 * Adapts the settings fragment to a switch preference's change listener, passing each toggle, with
 * its button and new checked state, to the fragment's shake switch handler.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.widget.CompoundButton;

import com.dalbenix.securitycommunity.widget.SwitchPreference;

final class SettingSwitchListener implements SwitchPreference.OnSwitchChangeListener {
    private final SettingFragment fragment;

    /**
     * The fragment is held for as long as the listener lives; create is the only way to build one.
     */
    private SettingSwitchListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    public static SwitchPreference.OnSwitchChangeListener create(SettingFragment settingFragment) {
        return new SettingSwitchListener(settingFragment);
    }

    @Override
    public void onSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        this.fragment.onShakeSwitchChanged(compoundButton, isChecked);
    }
}
