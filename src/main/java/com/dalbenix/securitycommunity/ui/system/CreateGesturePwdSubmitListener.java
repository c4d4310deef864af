package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

final class CreateGesturePwdSubmitListener implements View.OnClickListener {
  private final CreateGesturePwdFragment fragment;

  private CreateGesturePwdSubmitListener(CreateGesturePwdFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(CreateGesturePwdFragment fragment) {
    return new CreateGesturePwdSubmitListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
