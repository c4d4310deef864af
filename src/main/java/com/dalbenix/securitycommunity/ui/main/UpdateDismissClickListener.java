/*
 * The fragment and the descriptor are final and set once through create, the only way to build an
 * instance since the constructor is private. Every click therefore reports that same update along
 * with the view that was clicked.
 */
package com.dalbenix.securitycommunity.ui.main;

import android.view.View;

import com.dalbenix.securitycommunity.bean.checkAppUpdate;

/**
 * Passes the update descriptor given at creation to onUpdateLater when clicked.
 */
final class UpdateDismissClickListener implements View.OnClickListener {
  private final MainFragment fragment;

  private final checkAppUpdate update;

  private UpdateDismissClickListener(MainFragment fragment, checkAppUpdate update) {
    this.fragment = fragment;
    this.update = update;
  }

  @Override
  public void onClick(View view) {
    fragment.onUpdateLater(update, view);
  }

  public static View.OnClickListener create(MainFragment fragment, checkAppUpdate update) {
    return new UpdateDismissClickListener(fragment, update);
  }
}
