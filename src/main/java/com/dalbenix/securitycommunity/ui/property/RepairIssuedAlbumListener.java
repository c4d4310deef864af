/*
 * Adapts the album item of the repair form's photo sheet: a click hands the item index to
 * RepairIssuedFragment.onAlbumItemClick, which ignores it and opens the album for the photo slots
 * still free.
 */
package com.dalbenix.securitycommunity.ui.property;

import com.renvafen.widget.ActionSheetDialog;

final class RepairIssuedAlbumListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final RepairIssuedFragment fragment;

  private RepairIssuedAlbumListener(RepairIssuedFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(RepairIssuedFragment fragment) {
    return new RepairIssuedAlbumListener(fragment);
  }

  /**
   * Forwards the picked index from the dialog unchanged; onAlbumItemClick must interpret it for
   * the option sheet.
   */
  @Override public void onClick(int which) {
    fragment.onAlbumItemClick(which);
  }
}
