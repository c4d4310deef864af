/*
 * Built by create with a private constructor; the index goes to showPhotoSheet rather than
 * straight to a camera or album action.
 */
package com.dalbenix.securitycommunity.ui.main;

import com.renvafen.widget.ActionSheetDialog;

/**
 * Passes the clicked sheet index to the owner's showPhotoSheet.
 */
final class EditGatePhotoOptionListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final MainFragment owner;

  private EditGatePhotoOptionListener(MainFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(int which) {
    owner.showPhotoSheet(which);
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(MainFragment owner) {
    return new EditGatePhotoOptionListener(owner);
  }
}
