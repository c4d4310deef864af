package com.dalbenix.securitycommunity.ui.key;

import com.renvafen.widget.ActionSheetDialog;

/**
 * The action sheet's "拍一张照片" item: hands the tapped index to onCameraItemClick.
 */
final class GateAvatarSheetClickListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final UpdateGateAvatarFragment fragment;

  private GateAvatarSheetClickListener(UpdateGateAvatarFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(UpdateGateAvatarFragment fragment) {
    return new GateAvatarSheetClickListener(fragment);
  }

  @Override public void onClick(int which) {
    fragment.onCameraItemClick(which);
  }
}
