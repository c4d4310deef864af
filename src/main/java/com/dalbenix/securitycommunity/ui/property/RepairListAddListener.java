/*
 * Passes clicks on the repair list's add control to RepairListFragment.onAddClick; create is the
 * only way to build one, and each is bound to a single fragment.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.view.View;

final class RepairListAddListener implements View.OnClickListener {
  private final RepairListFragment fragment;

  private RepairListAddListener(RepairListFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RepairListFragment fragment) {
    return new RepairListAddListener(fragment);
  }

  /**
   * Clicks are routed to onAddClick, not to the back handler used by the other list listener.
   */
  @Override public void onClick(View view) {
    fragment.onAddClick(view);
  }
}
