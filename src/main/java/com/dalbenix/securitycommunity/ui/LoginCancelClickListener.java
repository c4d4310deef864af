/*
 * Built only through create, as the constructor is private; it passes each click's view along, so
 * one listener may serve several views.
 */
package com.dalbenix.securitycommunity.ui;

import android.view.View;

/**
 * Forwards clicks to LoginActivity.onCancelClick. It holds the activity for as long as the view
 * keeps this listener.
 */
final class LoginCancelClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginCancelClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginCancelClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onCancelClick(view);
  }
}
