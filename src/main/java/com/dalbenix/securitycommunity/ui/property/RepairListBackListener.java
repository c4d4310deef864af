/*
 * Connects a view's click to RepairListFragment.onBackClick; the private constructor leaves create
 * as the only entry, and the fragment is the only state kept.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.view.View;

final class RepairListBackListener implements View.OnClickListener {
  private final RepairListFragment fragment;

  private RepairListBackListener(RepairListFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RepairListFragment fragment) {
    return new RepairListBackListener(fragment);
  }

  /**
   * A click is forwarded to the fragment's onBackClick together with the clicked view.
   */
  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
