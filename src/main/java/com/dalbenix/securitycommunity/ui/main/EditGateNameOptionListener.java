/*
 * Built by create with a private constructor; it holds the fragment strongly and hands which to
 * editGateName unchanged.
 */
package com.dalbenix.securitycommunity.ui.main;

import com.renvafen.widget.ActionSheetDialog;

/**
 * Passes the clicked sheet index to the owner's editGateName.
 */
final class EditGateNameOptionListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final MainFragment owner;

  private EditGateNameOptionListener(MainFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(int which) {
    owner.editGateName(which);
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(MainFragment owner) {
    return new EditGateNameOptionListener(owner);
  }
}
