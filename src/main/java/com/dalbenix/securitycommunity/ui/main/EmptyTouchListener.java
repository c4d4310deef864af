/*
 * A single shared, stateless touch listener that forwards each event to the static
 * MainFragment.onEmptyTouch, whose return value decides whether the view consumes the touch.
 */
package com.dalbenix.securitycommunity.ui.main;

import android.view.MotionEvent;
import android.view.View;

final class EmptyTouchListener implements View.OnTouchListener {
  private static final EmptyTouchListener INSTANCE = new EmptyTouchListener();

  private EmptyTouchListener() {
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return MainFragment.onEmptyTouch(view, event);
  }

  public static View.OnTouchListener create() {
    return INSTANCE;
  }
}
