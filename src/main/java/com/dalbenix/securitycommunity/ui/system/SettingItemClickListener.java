package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

final class SettingItemClickListener implements View.OnClickListener {
  private final SettingFragment fragment;

  private SettingItemClickListener(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SettingFragment fragment) {
    return new SettingItemClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onCloseGesturePwdClick(view);
  }
}
