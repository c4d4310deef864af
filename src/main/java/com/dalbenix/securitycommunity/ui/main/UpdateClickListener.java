/*
 * A click listener bound to one MainFragment and one checkAppUpdate when it is created; each click
 * calls downloadUpdate with that descriptor and the clicked view. Only create can build it.
 */
package com.dalbenix.securitycommunity.ui.main;

import android.view.View;

import com.dalbenix.securitycommunity.bean.checkAppUpdate;

final class UpdateClickListener implements View.OnClickListener {
  private final MainFragment fragment;

  private final checkAppUpdate update;

  private UpdateClickListener(MainFragment fragment, checkAppUpdate update) {
    this.fragment = fragment;
    this.update = update;
  }

  @Override
  public void onClick(View view) {
    fragment.downloadUpdate(update, view);
  }

  public static View.OnClickListener create(MainFragment fragment, checkAppUpdate update) {
    return new UpdateClickListener(fragment, update);
  }
}
