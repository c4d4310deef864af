/*
 * Adds a Switch as the row's last child and ties it to UserPrefs through the inherited key.
 */
package com.dalbenix.securitycommunity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.dalbenix.securitycommunity.util.UserPrefs;

/**
 * 带开关的设置项: 开关状态存在 UserPrefs 的 android:key 下 (未存过时为开), 每次改变先存值, 再告诉监听者。
 */
public class SwitchPreference extends Preference {
    private OnSwitchChangeListener listener;

    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        Switch switchView = new Switch(context);
        // Set before the change listener is attached, so restoring the saved state neither writes
        // it back nor notifies anyone.
        switchView.setChecked(UserPrefs.getInstance().getBoolean(key, true));
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            UserPrefs.getInstance().put(key, isChecked);
            if (listener != null) {
                listener.onSwitchChanged(buttonView, isChecked);
            }
        });
        addView(switchView);
    }

    /**
     * Only one listener is kept: setting another replaces it, and null stops notifications while
     * values are still saved.
     */
    public void setOnCheckedChangeWidgetListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(CompoundButton buttonView, boolean isChecked);
    }
}
