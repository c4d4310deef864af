package com.dalbenix.securitycommunity.ui.main;

/**
 * Wraps the owner's showRetry call so it can be run as a Runnable.
 */
final class ShowRetryRunnable implements Runnable {
  private final MainFragment$4 owner;

  private ShowRetryRunnable(MainFragment$4 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.showRetry();
  }

  public static Runnable create(MainFragment$4 owner) {
    return new ShowRetryRunnable(owner);
  }
}
