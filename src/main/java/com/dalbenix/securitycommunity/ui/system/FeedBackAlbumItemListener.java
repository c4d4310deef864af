/*
 * Sends the album item of an ActionSheetDialog to FeedBackFragment.onAlbumClick, passing the item
 * index along untouched; create binds it to one fragment, its only state.
 */
package com.dalbenix.securitycommunity.ui.system;

import com.renvafen.widget.ActionSheetDialog;

final class FeedBackAlbumItemListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final FeedBackFragment fragment;

  private FeedBackAlbumItemListener(FeedBackFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(FeedBackFragment fragment) {
    return new FeedBackAlbumItemListener(fragment);
  }

  @Override
  public void onClick(int which) {
    this.fragment.onAlbumClick(which);
  }
}
