/*
 * Routes a click on the title bar's left layout to UpdateRoomRemarkNextFragment.goBack, which pops
 * that fragment; instances come only from create because the constructor is private.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.view.View;

final class UpdateRoomRemarkNextClickListener implements View.OnClickListener {
  private final UpdateRoomRemarkNextFragment fragment;

  private UpdateRoomRemarkNextClickListener(UpdateRoomRemarkNextFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(UpdateRoomRemarkNextFragment fragment) {
    return new UpdateRoomRemarkNextClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.goBack(view);
  }
}
