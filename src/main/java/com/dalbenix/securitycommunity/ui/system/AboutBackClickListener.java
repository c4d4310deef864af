/*
 * Turns a click on any view into a call to AboutFragment.goBack with that view; instances come
 * only from create, since the constructor is private.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

final class AboutBackClickListener implements View.OnClickListener {
  private final AboutFragment fragment;

  private AboutBackClickListener(AboutFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AboutFragment fragment) {
    return new AboutBackClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.goBack(view);
  }
}
