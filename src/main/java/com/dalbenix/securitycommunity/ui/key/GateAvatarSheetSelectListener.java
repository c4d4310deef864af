package com.dalbenix.securitycommunity.ui.key;

import com.renvafen.widget.ActionSheetDialog;

/**
 * Routes the tapped action sheet index to onAvatarSheetSelect instead of onAvatarSheetClick.
 */
final class GateAvatarSheetSelectListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final UpdateGateAvatarFragment fragment;

  private GateAvatarSheetSelectListener(UpdateGateAvatarFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(UpdateGateAvatarFragment fragment) {
    return new GateAvatarSheetSelectListener(fragment);
  }

  @Override public void onClick(int which) {
    fragment.onAvatarSheetSelect(which);
  }
}
