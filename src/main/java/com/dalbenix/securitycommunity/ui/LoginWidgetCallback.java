package com.dalbenix.securitycommunity.ui;

import com.dalbenix.securitycommunity.widget.InputWidget;

/**
 * Reports finished input from the widget this was created for, passing that widget to
 * onVerifyCodeConfirm so the activity knows which input fired.
 */
final class LoginWidgetCallback implements InputWidget.OnInputListener {
  private final LoginActivity activity;

  private final InputWidget widget;

  private LoginWidgetCallback(LoginActivity activity, InputWidget widget) {
    this.activity = activity;
    this.widget = widget;
  }

  public static InputWidget.OnInputListener create(LoginActivity activity, InputWidget widget) {
    return new LoginWidgetCallback(activity, widget);
  }

  @Override
  public void onInput(String text) {
    activity.onVerifyCodeConfirm(widget, text);
  }
}
