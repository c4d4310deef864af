/*
 * Routes touch events from any view it is attached to into the fragment's onViewTouch.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.view.MotionEvent;
import android.view.View;

final class RepairIssuedTouchListener implements View.OnTouchListener {
  private final RepairIssuedFragment fragment;

  private RepairIssuedTouchListener(RepairIssuedFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(RepairIssuedFragment fragment) {
    return new RepairIssuedTouchListener(fragment);
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    // The fragment's boolean is returned as is, so the fragment decides whether the event counts
    // as consumed.
    return fragment.onViewTouch(view, event);
  }
}
