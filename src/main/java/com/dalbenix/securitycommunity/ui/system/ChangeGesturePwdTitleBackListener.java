/*
 * Forwards a click to ChangeGesturePwdFragment.onBackClick with the clicked view; create binds one
 * listener per fragment, and the fragment reference is the only field.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

final class ChangeGesturePwdTitleBackListener implements View.OnClickListener {
  private final ChangeGesturePwdFragment fragment;

  private ChangeGesturePwdTitleBackListener(ChangeGesturePwdFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ChangeGesturePwdFragment fragment) {
    return new ChangeGesturePwdTitleBackListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
