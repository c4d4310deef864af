/*
 * Routes a click on the title bar's left layout to UpdateGateNameNextFragment.goBack, which pops
 * that fragment; instances come only from create because the constructor is private.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.view.View;

final class UpdateGateNameNextClickListener implements View.OnClickListener {
  private final UpdateGateNameNextFragment fragment;

  private UpdateGateNameNextClickListener(UpdateGateNameNextFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(UpdateGateNameNextFragment fragment) {
    return new UpdateGateNameNextClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.goBack(view);
  }
}
