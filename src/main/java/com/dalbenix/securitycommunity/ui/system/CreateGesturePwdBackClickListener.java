/*
 * Forwards a click to CreateGesturePwdFragment.onBackClick with the clicked view; built only
 * through create, it keeps a single reference to that fragment.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

final class CreateGesturePwdBackClickListener implements View.OnClickListener {
  private final CreateGesturePwdFragment fragment;

  private CreateGesturePwdBackClickListener(CreateGesturePwdFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(CreateGesturePwdFragment fragment) {
    return new CreateGesturePwdBackClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
