/*
 * Routes a click to ChangeAppIpFragment.goBack with the clicked view; the listener keeps no state
 * beyond the fragment passed to create.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

final class ChangeAppIpBackClickListener implements View.OnClickListener {
  private final ChangeAppIpFragment fragment;

  private ChangeAppIpBackClickListener(ChangeAppIpFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ChangeAppIpFragment fragment) {
    return new ChangeAppIpBackClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.goBack(view);
  }
}
