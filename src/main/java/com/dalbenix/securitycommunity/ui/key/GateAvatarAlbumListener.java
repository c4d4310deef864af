/*
 * Made by create, as its constructor is private; it holds the fragment strongly and passes which
 * unchanged, so the fragment sees the sheet's own index numbering.
 */
package com.dalbenix.securitycommunity.ui.key;

import com.renvafen.widget.ActionSheetDialog;

/**
 * The action sheet's "从相册选一张" item: hands the tapped index to onAlbumItemClick.
 */
final class GateAvatarAlbumListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final UpdateGateAvatarFragment fragment;

  private GateAvatarAlbumListener(UpdateGateAvatarFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(UpdateGateAvatarFragment fragment) {
    return new GateAvatarAlbumListener(fragment);
  }

  @Override public void onClick(int which) {
    fragment.onAlbumItemClick(which);
  }
}
