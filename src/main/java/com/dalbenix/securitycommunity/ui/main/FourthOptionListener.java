package com.dalbenix.securitycommunity.ui.main;

import com.renvafen.widget.ActionSheetDialog;

/**
 * Passes the clicked sheet index to the owner's onFourthOptionClick.
 */
final class FourthOptionListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final MainFragment$3 owner;

  private FourthOptionListener(MainFragment$3 owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(int which) {
    owner.onFourthOptionClick(which);
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(MainFragment$3 owner) {
    return new FourthOptionListener(owner);
  }
}
