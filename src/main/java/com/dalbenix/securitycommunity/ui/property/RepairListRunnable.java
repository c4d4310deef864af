package com.dalbenix.securitycommunity.ui.property;

final class RepairListRunnable implements Runnable {
  private final RepairListFragment fragment;

  private RepairListRunnable(RepairListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(RepairListFragment fragment) {
    return new RepairListRunnable(fragment);
  }

  /**
   * Posted task whose only job is calling the fragment's stopRefreshing.
   */
  @Override public void run() {
    fragment.stopRefreshing();
  }
}
