package com.dalbenix.securitycommunity.ui.property;

import com.renvafen.widget.ActionSheetDialog;

final class RepairIssuedOptionClickListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final RepairIssuedFragment fragment;

  private RepairIssuedOptionClickListener(RepairIssuedFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(RepairIssuedFragment fragment) {
    return new RepairIssuedOptionClickListener(fragment);
  }

  /**
   * Forwards the picked index from the dialog unchanged; onOptionItemClick must interpret it for
   * the option sheet.
   */
  @Override public void onClick(int which) {
    fragment.onOptionItemClick(which);
  }
}
