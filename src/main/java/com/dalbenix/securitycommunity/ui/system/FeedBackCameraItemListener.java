/*
 * Sends the camera item of an ActionSheetDialog to FeedBackFragment.onCameraClick, passing the
 * item index along untouched; create binds it to one fragment, its only state.
 */
package com.dalbenix.securitycommunity.ui.system;

import com.renvafen.widget.ActionSheetDialog;

final class FeedBackCameraItemListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final FeedBackFragment fragment;

  private FeedBackCameraItemListener(FeedBackFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(FeedBackFragment fragment) {
    return new FeedBackCameraItemListener(fragment);
  }

  @Override
  public void onClick(int which) {
    this.fragment.onCameraClick(which);
  }
}
