/*
 * Defers MainFragment.onRemoteOpenFailed until run is called. The Runnable holds a strong
 * reference to the fragment and runs on whatever thread calls run.
 */
package com.dalbenix.securitycommunity.ui.main;

/**
 * Wraps the owner's onRemoteOpenFailed call so it can be run as a Runnable.
 */
final class RemoteOpenFailedRunnable implements Runnable {
  private final MainFragment owner;

  private RemoteOpenFailedRunnable(MainFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.onRemoteOpenFailed();
  }

  public static Runnable create(MainFragment owner) {
    return new RemoteOpenFailedRunnable(owner);
  }
}
