package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

final class ChangeGesturePwdSubmitListener implements View.OnClickListener {
  private final ChangeGesturePwdFragment fragment;

  private ChangeGesturePwdSubmitListener(ChangeGesturePwdFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ChangeGesturePwdFragment fragment) {
    return new ChangeGesturePwdSubmitListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
