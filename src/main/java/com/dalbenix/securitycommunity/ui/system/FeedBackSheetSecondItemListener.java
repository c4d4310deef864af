package com.dalbenix.securitycommunity.ui.system;

import com.renvafen.widget.ActionSheetDialog;

final class FeedBackSheetSecondItemListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final FeedBackFragment fragment;

  private FeedBackSheetSecondItemListener(FeedBackFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(FeedBackFragment fragment) {
    return new FeedBackSheetSecondItemListener(fragment);
  }

  @Override
  public void onClick(int which) {
    this.fragment.onAlbumClick(which);
  }
}
