package com.dalbenix.securitycommunity.ui.main;

/**
 * Wraps the owner's showEmpty call so it can be run as a Runnable.
 */
final class ShowEmptyRunnable implements Runnable {
  private final MainFragment$4 owner;

  private ShowEmptyRunnable(MainFragment$4 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.showEmpty();
  }

  public static Runnable create(MainFragment$4 owner) {
    return new ShowEmptyRunnable(owner);
  }
}
