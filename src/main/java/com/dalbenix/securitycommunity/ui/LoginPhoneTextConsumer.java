/*
 * A raw-typed Consumer made through create; each emission is cast and handed on in the delivering
 * thread, and any exception thrown by onPhoneChanged leaves accept as well.
 */
package com.dalbenix.securitycommunity.ui;

import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that forwards phone text changes to LoginActivity. A value that is not a
 * CharSequence throws ClassCastException.
 */
final class LoginPhoneTextConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginPhoneTextConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginPhoneTextConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onPhoneChanged((CharSequence) value);
  }
}
