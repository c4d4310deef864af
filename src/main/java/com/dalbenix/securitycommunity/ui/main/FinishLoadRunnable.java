package com.dalbenix.securitycommunity.ui.main;

/**
 * Wraps the owner's finishLoad call so it can be run as a Runnable.
 */
final class FinishLoadRunnable implements Runnable {
  private final MainFragment$4 owner;

  private FinishLoadRunnable(MainFragment$4 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.finishLoad();
  }

  public static Runnable create(MainFragment$4 owner) {
    return new FinishLoadRunnable(owner);
  }
}
