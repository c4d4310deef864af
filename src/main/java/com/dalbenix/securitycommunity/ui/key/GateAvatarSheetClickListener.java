package com.dalbenix.securitycommunity.ui.key;

import com.renvafen.widget.ActionSheetDialog;

/**
 * Hands the tapped action sheet index to onAvatarSheetClick. The meaning of each index is decided
 * there.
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
    fragment.onAvatarSheetClick(which);
  }
}
