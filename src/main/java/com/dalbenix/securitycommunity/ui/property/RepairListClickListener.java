package com.dalbenix.securitycommunity.ui.property;

import android.view.View;

final class RepairListClickListener implements View.OnClickListener {
  private final RepairListFragment fragment;

  private RepairListClickListener(RepairListFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RepairListFragment fragment) {
    return new RepairListClickListener(fragment);
  }

  /**
   * Clicks are routed to onAddClick, not to the back handler used by the other list listener.
   */
  @Override public void onClick(View view) {
    fragment.onAddClick(view);
  }
}
