/*
 * Forwards a click to the wrapped ChangeGesturePwdFragment's onCancelClick with the clicked view;
 * the private constructor makes create the only way to get one, typed as a plain
 * View.OnClickListener.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

final class ChangeGesturePwdBackListener implements View.OnClickListener {
  private final ChangeGesturePwdFragment fragment;

  private ChangeGesturePwdBackListener(ChangeGesturePwdFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ChangeGesturePwdFragment fragment) {
    return new ChangeGesturePwdBackListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onCancelClick(view);
  }
}
