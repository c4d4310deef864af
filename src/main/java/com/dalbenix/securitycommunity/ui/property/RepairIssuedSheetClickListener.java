package com.dalbenix.securitycommunity.ui.property;

import com.renvafen.widget.ActionSheetDialog;

/**
 * Item listener for one action sheet; the option sheet uses a separate listener that calls
 * onOptionItemClick.
 */
final class RepairIssuedSheetClickListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final RepairIssuedFragment fragment;

  private RepairIssuedSheetClickListener(RepairIssuedFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(RepairIssuedFragment fragment) {
    return new RepairIssuedSheetClickListener(fragment);
  }

  @Override public void onClick(int which) {
    fragment.onSheetItemClick(which);
  }
}
