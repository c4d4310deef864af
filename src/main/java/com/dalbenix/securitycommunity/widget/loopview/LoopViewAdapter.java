/*
 * Holds only the nested listener interface, which LoopRotarySwitchView calls when its front item
 * changes and when the listener is set.
 */
package com.dalbenix.securitycommunity.widget.loopview;

import android.view.View;

/**
 * Callbacks of the rotary carousel's items.
 */
public interface LoopViewAdapter {

    /**
     * The item that has come to the front.
     */
    interface OnItemSelectedListener {
        void onItemSelected(int position, View view);
    }
}
