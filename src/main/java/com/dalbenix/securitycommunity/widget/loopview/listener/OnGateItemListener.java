/*
 * LoopRotarySwitchView passes its front child and that child's index for a single tap or a long
 * press.
 */
package com.dalbenix.securitycommunity.widget.loopview.listener;

import android.view.View;

/**
 * Tap and long press on the gate in front of the carousel.
 */
public interface OnGateItemListener {

    void onItemClick(int position, View view);

    void onItemLongClick(int position, View view);
}
