/*
 * Made only through create, pairing one activity with one dialog; the typed text is passed on as
 * the dialog delivers it, with no trimming or length check here.
 */
package com.dalbenix.securitycommunity.ui;

import com.dalbenix.securitycommunity.widget.VerificationCodeDialog;

/**
 * Reports the code typed in the dialog this was created for, passing that dialog to
 * onVerifyCodeConfirm so the activity can close it.
 */
final class LoginVerifyCodeInputListener implements VerificationCodeDialog.OnInputListener {
  private final LoginActivity activity;

  /**
   * One listener per dialog: the stored dialog, not whichever one is showing, is what
   * onVerifyCodeConfirm receives.
   */
  private final VerificationCodeDialog dialog;

  private LoginVerifyCodeInputListener(LoginActivity activity, VerificationCodeDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static VerificationCodeDialog.OnInputListener create(LoginActivity activity, VerificationCodeDialog dialog) {
    return new LoginVerifyCodeInputListener(activity, dialog);
  }

  @Override
  public void onInput(String text) {
    activity.onVerifyCodeConfirm(dialog, text);
  }
}
