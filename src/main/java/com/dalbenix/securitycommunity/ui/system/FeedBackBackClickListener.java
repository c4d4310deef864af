/*
 * Forwards a click to FeedBackFragment.onBackClick with the clicked view; create is the only
 * constructor path and the fragment the only state.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

final class FeedBackBackClickListener implements View.OnClickListener {
  private final FeedBackFragment fragment;

  private FeedBackBackClickListener(FeedBackFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(FeedBackFragment fragment) {
    return new FeedBackBackClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
