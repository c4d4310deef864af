/*
 * Puts off MainFragment.showUnsupportedType until run is called. The wrapper keeps the fragment
 * referenced and switches no thread, so whoever invokes run picks the thread.
 */
package com.dalbenix.securitycommunity.ui.main;

/**
 * Wraps the owner's showUnsupportedType call so it can be run as a Runnable.
 */
final class RemoteOpenUnsupportedRunnable implements Runnable {
  private final MainFragment owner;

  private RemoteOpenUnsupportedRunnable(MainFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.showUnsupportedType();
  }

  public static Runnable create(MainFragment owner) {
    return new RemoteOpenUnsupportedRunnable(owner);
  }
}
