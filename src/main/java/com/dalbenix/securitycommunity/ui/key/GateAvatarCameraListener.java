/*
 * Made by create with a private constructor; the fragment is held strongly and which is passed
 * through as the sheet reports it.
 */
package com.dalbenix.securitycommunity.ui.key;

import com.renvafen.widget.ActionSheetDialog;

/**
 * The action sheet's "拍一张照片" item: hands the tapped index to onCameraItemClick.
 */
final class GateAvatarCameraListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final UpdateGateAvatarFragment fragment;

  private GateAvatarCameraListener(UpdateGateAvatarFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(UpdateGateAvatarFragment fragment) {
    return new GateAvatarCameraListener(fragment);
  }

  @Override public void onClick(int which) {
    fragment.onCameraItemClick(which);
  }
}
