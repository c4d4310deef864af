/*
 * Dialog dismiss listener that keeps one switch button and, on dismissal, forwards that button and
 * the dismissed dialog to a static handler on the settings fragment.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.content.DialogInterface;
import android.widget.CompoundButton;

final class SettingDismissListener implements DialogInterface.OnDismissListener {
    private final CompoundButton button;

    /**
     * The private constructor makes create the only way to build one.
     */
    private SettingDismissListener(CompoundButton compoundButton) {
        this.button = compoundButton;
    }

    public static DialogInterface.OnDismissListener create(CompoundButton compoundButton) {
        return new SettingDismissListener(compoundButton);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        SettingFragment.onSwitchDialogDismissed(this.button, dialogInterface);
    }
}
