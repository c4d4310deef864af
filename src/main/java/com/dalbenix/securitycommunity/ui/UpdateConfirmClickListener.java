/*
 * Made only through create; the activity and update are both held until the listener is dropped.
 */
package com.dalbenix.securitycommunity.ui;

import android.view.View;

import com.dalbenix.securitycommunity.bean.checkAppUpdate;

/**
 * The update object captured at creation goes to onUpdateConfirmClick on every click, along with
 * the clicked view.
 */
final class UpdateConfirmClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  /**
   * Final, so a later update check cannot change what this listener reports.
   */
  private final checkAppUpdate update;

  private UpdateConfirmClickListener(LoginActivity activity, checkAppUpdate update) {
    this.activity = activity;
    this.update = update;
  }

  public static View.OnClickListener create(LoginActivity activity, checkAppUpdate update) {
    return new UpdateConfirmClickListener(activity, update);
  }

  @Override
  public void onClick(View view) {
    activity.onUpdateConfirmClick(update, view);
  }
}
