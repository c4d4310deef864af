package com.dalbenix.securitycommunity.ui.property;

import android.view.View;

final class RepairListRefreshClickListener implements View.OnClickListener {
  private final RepairListFragment fragment;

  private RepairListRefreshClickListener(RepairListFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RepairListFragment fragment) {
    return new RepairListRefreshClickListener(fragment);
  }

  /**
   * A click is forwarded to the fragment's onBackClick together with the clicked view.
   */
  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
