package com.dalbenix.securitycommunity.ui;

import com.dalbenix.securitycommunity.widget.VerificationCodeDialog;

/**
 * Reports the code typed in the dialog this was created for, passing that dialog to
 * onVerifyCodeConfirm so the activity can close it.
 */
final class LoginWidgetCallback implements VerificationCodeDialog.OnInputListener {
  private final LoginActivity activity;

  private final VerificationCodeDialog widget;

  private LoginWidgetCallback(LoginActivity activity, VerificationCodeDialog widget) {
    this.activity = activity;
    this.widget = widget;
  }

  public static VerificationCodeDialog.OnInputListener create(LoginActivity activity, VerificationCodeDialog widget) {
    return new LoginWidgetCallback(activity, widget);
  }

  @Override
  public void onInput(String text) {
    activity.onVerifyCodeConfirm(widget, text);
  }
}
