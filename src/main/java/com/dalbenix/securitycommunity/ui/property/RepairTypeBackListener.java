/*
 * Sends clicks to RepairTypeFragment.onBackClick with the clicked view; the fragment is its only
 * state, and create, returning a plain View.OnClickListener, is the only way to build one.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.view.View;

final class RepairTypeBackListener implements View.OnClickListener {
  private final RepairTypeFragment fragment;

  private RepairTypeBackListener(RepairTypeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RepairTypeFragment fragment) {
    return new RepairTypeBackListener(fragment);
  }

  /**
   * Each click on the title bar's left area goes to the fragment's onBackClick.
   */
  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
