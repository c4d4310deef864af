package com.dalbenix.securitycommunity.ui.system;

import com.renvafen.widget.ActionSheetDialog;

final class FeedBackSheetFirstItemListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final FeedBackFragment fragment;

  private FeedBackSheetFirstItemListener(FeedBackFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(FeedBackFragment fragment) {
    return new FeedBackSheetFirstItemListener(fragment);
  }

  @Override
  public void onClick(int which) {
    this.fragment.onCameraClick(which);
  }
}
