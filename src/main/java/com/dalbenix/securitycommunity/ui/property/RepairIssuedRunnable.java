package com.dalbenix.securitycommunity.ui.property;

/**
 * Posted task that only calls the fragment's runDelayedTask when it runs.
 */
final class RepairIssuedRunnable implements Runnable {
  private final RepairIssuedFragment fragment;

  private RepairIssuedRunnable(RepairIssuedFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(RepairIssuedFragment fragment) {
    return new RepairIssuedRunnable(fragment);
  }

  @Override public void run() {
    fragment.runDelayedTask();
  }
}
