/*
 * A Switch whose open, close and query calls map straight onto setChecked and isChecked.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off switch turned by the code with openSwitch and closeSwitch. It takes no taps itself: a tap
 * goes to the row around it, whose handler decides whether to open or close it.
 */
public class EaseSwitchButton extends Switch {
    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With clicks and focus turned off, a tap never toggles the switch itself; the touch goes
        // to the parent view.
        setClickable(false);
        setFocusable(false);
    }

    public void openSwitch() {
        setChecked(true);
    }

    public void closeSwitch() {
        setChecked(false);
    }

    public boolean isSwitchOpen() {
        return isChecked();
    }
}
