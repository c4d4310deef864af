/*
 * Built by create with a private constructor; which reaches openCamera exactly as the action sheet
 * reported it.
 */
package com.dalbenix.securitycommunity.ui.main;

import com.renvafen.widget.ActionSheetDialog;

/**
 * Passes the clicked sheet index to the owner's openCamera.
 */
final class CameraOptionListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final MainFragment owner;

  private CameraOptionListener(MainFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(int which) {
    owner.openCamera(which);
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(MainFragment owner) {
    return new CameraOptionListener(owner);
  }
}
