package com.dalbenix.securitycommunity.ui.main;

import com.renvafen.widget.ActionSheetDialog;

/**
 * Passes the clicked sheet index to the owner's onFirstOptionClick.
 */
final class FirstOptionListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final MainFragment$3 owner;

  private FirstOptionListener(MainFragment$3 owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(int which) {
    owner.onFirstOptionClick(which);
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(MainFragment$3 owner) {
    return new FirstOptionListener(owner);
  }
}
