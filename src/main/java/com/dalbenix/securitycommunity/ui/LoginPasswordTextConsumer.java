/*
 * Adapts a raw RxJava Consumer to a typed callback: each emitted value is cast and handed to
 * onPasswordChanged on whatever thread the stream delivers on.
 */
package com.dalbenix.securitycommunity.ui;

import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer for password text changes. A value that is not a CharSequence throws
 * ClassCastException.
 */
final class LoginPasswordTextConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginPasswordTextConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginPasswordTextConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onPasswordChanged((CharSequence) value);
  }
}
