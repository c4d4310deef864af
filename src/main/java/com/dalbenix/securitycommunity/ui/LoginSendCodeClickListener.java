/*
 * Made only through create; every click reports the same stored string, however the screen has
 * changed since.
 */
package com.dalbenix.securitycommunity.ui;

import android.view.View;

/**
 * Passes the text captured at creation, not the view's current contents, to onSendCodeClick along
 * with the clicked view.
 */
final class LoginSendCodeClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  /**
   * Final: to send a different text, build and attach a new listener.
   */
  private final String text;

  private LoginSendCodeClickListener(LoginActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  public static View.OnClickListener create(LoginActivity activity, String text) {
    return new LoginSendCodeClickListener(activity, text);
  }

  @Override
  public void onClick(View view) {
    activity.onSendCodeClick(text, view);
  }
}
