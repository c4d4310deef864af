/*
 * Click listener that ignores which view was clicked and calls the fragment's
 * onCloseGesturePwdClick with the switch it was created with; it is built through create because
 * the constructor is private.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;
import android.widget.CompoundButton;

final class SettingCloseGesturePwdListener implements View.OnClickListener {
  private final SettingFragment fragment;
  private final CompoundButton switchWidget;

  private SettingCloseGesturePwdListener(SettingFragment fragment, CompoundButton switchWidget) {
    this.fragment = fragment;
    this.switchWidget = switchWidget;
  }

  public static View.OnClickListener create(SettingFragment fragment, CompoundButton switchWidget) {
    return new SettingCloseGesturePwdListener(fragment, switchWidget);
  }

  @Override
  public void onClick(View view) {
    fragment.onCloseGesturePwdClick(switchWidget);
  }
}
