/*
 * A stateless click listener shared as one instance; each click is forwarded, with its view, to
 * the static MainFragment.onEmptyClick.
 */
package com.dalbenix.securitycommunity.ui.main;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
  private static final EmptyClickListener INSTANCE = new EmptyClickListener();

  private EmptyClickListener() {
  }

  @Override
  public void onClick(View view) {
    MainFragment.onEmptyClick(view);
  }

  public static View.OnClickListener create() {
    return INSTANCE;
  }
}
