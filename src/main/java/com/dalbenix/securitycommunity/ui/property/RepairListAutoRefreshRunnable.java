/*
 * Wraps RepairListFragment.autoRefresh as a Runnable so it can be posted and run later; the
 * fragment reference is held until the task runs.
 */
package com.dalbenix.securitycommunity.ui.property;

final class RepairListAutoRefreshRunnable implements Runnable {
  private final RepairListFragment fragment;

  private RepairListAutoRefreshRunnable(RepairListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(RepairListFragment fragment) {
    return new RepairListAutoRefreshRunnable(fragment);
  }

  /**
   * Posted task whose only job is calling the fragment's autoRefresh.
   */
  @Override public void run() {
    fragment.autoRefresh();
  }
}
