/*
 * Puts off MainFragment.onRemoteOpenSuccess until run is called. The wrapper keeps the fragment
 * referenced and switches no thread itself, so the caller of run picks the thread.
 */
package com.dalbenix.securitycommunity.ui.main;

/**
 * Wraps the owner's onRemoteOpenSuccess call so it can be run as a Runnable.
 */
final class RemoteOpenSuccessRunnable implements Runnable {
  private final MainFragment owner;

  private RemoteOpenSuccessRunnable(MainFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.onRemoteOpenSuccess();
  }

  public static Runnable create(MainFragment owner) {
    return new RemoteOpenSuccessRunnable(owner);
  }
}
