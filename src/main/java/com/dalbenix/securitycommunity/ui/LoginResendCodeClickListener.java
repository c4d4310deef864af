/*
 * Made only through create; the captured string and the clicked view reach onResendCodeClick in
 * that order on each click.
 */
package com.dalbenix.securitycommunity.ui;

import android.view.View;

/**
 * Passes the text captured at creation, not read at click time, to onResendCodeClick along with
 * the clicked view.
 */
final class LoginResendCodeClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  /**
   * Final and fixed at creation, so sending a changed text needs a new listener set on the view.
   */
  private final String text;

  private LoginResendCodeClickListener(LoginActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  public static View.OnClickListener create(LoginActivity activity, String text) {
    return new LoginResendCodeClickListener(activity, text);
  }

  @Override
  public void onClick(View view) {
    activity.onResendCodeClick(text, view);
  }
}
