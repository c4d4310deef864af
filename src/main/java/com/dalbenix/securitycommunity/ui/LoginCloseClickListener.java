/*
 * Obtained via create, as the constructor is private; each click passes the clicked view, so a
 * single instance can be attached to more than one view.
 */
package com.dalbenix.securitycommunity.ui;

import android.view.View;

/**
 * Forwards clicks to LoginActivity.onCloseClick. It keeps the activity referenced while attached.
 */
final class LoginCloseClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginCloseClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginCloseClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onCloseClick(view);
  }
}
