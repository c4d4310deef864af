package com.dalbenix.securitycommunity.ui.main;

/**
 * Wraps the owner's onRemoteOpenSuccess call so it can be run as a Runnable.
 */
final class FinishLoadRunnable implements Runnable {
  private final MainFragment owner;

  private FinishLoadRunnable(MainFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.onRemoteOpenSuccess();
  }

  public static Runnable create(MainFragment owner) {
    return new FinishLoadRunnable(owner);
  }
}
