package com.dalbenix.securitycommunity.ui;

/**
 * Calls retryLogin on whichever thread runs or posts it.
 */
final class LoginRunnable implements Runnable {
  private final LoginActivity activity;

  private LoginRunnable(LoginActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(LoginActivity activity) {
    return new LoginRunnable(activity);
  }

  @Override
  public void run() {
    activity.retryLogin();
  }
}
