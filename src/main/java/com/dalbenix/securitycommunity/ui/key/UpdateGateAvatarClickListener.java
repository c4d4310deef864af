package com.dalbenix.securitycommunity.ui.key;

import android.view.View;

/**
 * Sends any click to the fragment's onBackClick and passes the view through unchanged.
 */
final class UpdateGateAvatarClickListener implements View.OnClickListener {
  private final UpdateGateAvatarFragment fragment;

  private UpdateGateAvatarClickListener(UpdateGateAvatarFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(UpdateGateAvatarFragment fragment) {
    return new UpdateGateAvatarClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
