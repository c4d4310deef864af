/*
 * Puts off MainFragment.stopRefresh until run is called. No thread switch is done here, so the
 * invoker of run decides the thread.
 */
package com.dalbenix.securitycommunity.ui.main;

/**
 * Wraps the owner's stopRefresh call so it can be run as a Runnable.
 */
final class StopRefreshRunnable implements Runnable {
  private final MainFragment owner;

  private StopRefreshRunnable(MainFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.stopRefresh();
  }

  public static Runnable create(MainFragment owner) {
    return new StopRefreshRunnable(owner);
  }
}
