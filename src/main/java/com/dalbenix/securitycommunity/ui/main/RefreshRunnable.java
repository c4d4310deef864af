package com.dalbenix.securitycommunity.ui.main;

/**
 * Wraps the owner's refresh call so it can be run as a Runnable.
 */
final class RefreshRunnable implements Runnable {
  private final MainFragment$2 owner;

  private RefreshRunnable(MainFragment$2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.refresh();
  }

  public static Runnable create(MainFragment$2 owner) {
    return new RefreshRunnable(owner);
  }
}
