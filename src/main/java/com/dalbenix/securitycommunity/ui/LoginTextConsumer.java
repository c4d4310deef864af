package com.dalbenix.securitycommunity.ui;

import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer for password text changes. A value that is not a CharSequence throws
 * ClassCastException.
 */
final class LoginTextConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginTextConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginTextConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onPasswordChanged((CharSequence) value);
  }
}
