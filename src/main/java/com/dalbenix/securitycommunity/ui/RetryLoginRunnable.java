/*
 * Keeps the activity referenced until the runnable is discarded; each run makes one retryLogin
 * call.
 */
package com.dalbenix.securitycommunity.ui;

/**
 * Calls retryLogin on whichever thread runs or posts it.
 */
final class RetryLoginRunnable implements Runnable {
  private final LoginActivity activity;

  private RetryLoginRunnable(LoginActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(LoginActivity activity) {
    return new RetryLoginRunnable(activity);
  }

  @Override
  public void run() {
    activity.retryLogin();
  }
}
