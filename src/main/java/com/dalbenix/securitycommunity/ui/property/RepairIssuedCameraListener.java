/*
 * Routes the camera item of the repair form's photo sheet to
 * RepairIssuedFragment.onCameraItemClick, which discards the item index and starts the camera;
 * onAddClick builds a fresh one for each sheet it opens.
 */
package com.dalbenix.securitycommunity.ui.property;

import com.renvafen.widget.ActionSheetDialog;

/**
 * Item listener for the photo sheet's camera item; the album item uses a separate listener that
 * calls onAlbumItemClick.
 */
final class RepairIssuedCameraListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final RepairIssuedFragment fragment;

  private RepairIssuedCameraListener(RepairIssuedFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(RepairIssuedFragment fragment) {
    return new RepairIssuedCameraListener(fragment);
  }

  @Override public void onClick(int which) {
    fragment.onCameraItemClick(which);
  }
}
