/*
 * Routes a click on the title bar's left layout to UpdateGateNameFragment.goBack, which pops that
 * fragment; instances come only from create because the constructor is private.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.view.View;

final class UpdateGateNameClickListener implements View.OnClickListener {
  private final UpdateGateNameFragment fragment;

  private UpdateGateNameClickListener(UpdateGateNameFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(UpdateGateNameFragment fragment) {
    return new UpdateGateNameClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.goBack(view);
  }
}
