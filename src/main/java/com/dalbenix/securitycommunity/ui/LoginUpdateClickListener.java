package com.dalbenix.securitycommunity.ui;

import android.view.View;

import com.dalbenix.securitycommunity.bean.checkAppUpdate;

/**
 * The update object captured at creation goes to onUpdateConfirmClick on every click, along with
 * the clicked view.
 */
final class LoginUpdateClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private final checkAppUpdate update;

  private LoginUpdateClickListener(LoginActivity activity, checkAppUpdate update) {
    this.activity = activity;
    this.update = update;
  }

  public static View.OnClickListener create(LoginActivity activity, checkAppUpdate update) {
    return new LoginUpdateClickListener(activity, update);
  }

  @Override
  public void onClick(View view) {
    activity.onUpdateConfirmClick(update, view);
  }
}
