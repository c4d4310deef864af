package com.dalbenix.securitycommunity.ui;

import android.view.View;

/**
 * Forwards clicks to LoginActivity.onCloseClick. It keeps the activity referenced while attached.
 */
final class LoginClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onCloseClick(view);
  }
}
