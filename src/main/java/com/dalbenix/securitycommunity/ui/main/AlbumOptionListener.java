/*
 * Built by create with a private constructor; it holds the fragment strongly while the sheet keeps
 * it and passes which through unchanged.
 */
package com.dalbenix.securitycommunity.ui.main;

import com.renvafen.widget.ActionSheetDialog;

/**
 * Passes the clicked sheet index to the owner's openAlbum.
 */
final class AlbumOptionListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final MainFragment owner;

  private AlbumOptionListener(MainFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(int which) {
    owner.openAlbum(which);
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(MainFragment owner) {
    return new AlbumOptionListener(owner);
  }
}
