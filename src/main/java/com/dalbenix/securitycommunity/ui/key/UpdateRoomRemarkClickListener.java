/*
 * Routes a click on the title bar's left layout to UpdateRoomRemarkFragment.goBack, which pops
 * that fragment; instances come only from create because the constructor is private.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.view.View;

final class UpdateRoomRemarkClickListener implements View.OnClickListener {
  private final UpdateRoomRemarkFragment fragment;

  private UpdateRoomRemarkClickListener(UpdateRoomRemarkFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(UpdateRoomRemarkFragment fragment) {
    return new UpdateRoomRemarkClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.goBack(view);
  }
}
