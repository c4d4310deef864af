/*
 * Captures a fragment, a result code and an Intent when it is created, and passes them to the
 * fragment's handleResult when run.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.content.Intent;

final class RepairIssuedResultRunnable implements Runnable {
  private final RepairIssuedFragment fragment;

  private final int code;

  private final Intent data;

  /**
   * The values are fixed here, so running the same instance twice repeats the same call with the
   * same code and data.
   */
  private RepairIssuedResultRunnable(RepairIssuedFragment fragment, int code, Intent data) {
    this.fragment = fragment;
    this.code = code;
    this.data = data;
  }

  public static Runnable create(RepairIssuedFragment fragment, int code, Intent data) {
    return new RepairIssuedResultRunnable(fragment, code, data);
  }

  @Override public void run() {
    fragment.handleResult( code,  data);
  }
}
