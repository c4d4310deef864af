/*
 * ComplaintListFragment installs this on its title bar's right title. onAddClick then opens the
 * complaint form for a result, so the list can reload when that form returns.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.view.View;

/**
 * Title-bar right listener: every click is forwarded to the fragment's onAddClick along with the
 * clicked view.
 */
final class ComplaintListAddListener implements View.OnClickListener {
  private final ComplaintListFragment fragment;

  private ComplaintListAddListener(ComplaintListFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ComplaintListFragment fragment) {
    return new ComplaintListAddListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onAddClick(view);
  }
}
