package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

final class FeedBackSubmitListener implements View.OnClickListener {
  private final FeedBackFragment fragment;

  private FeedBackSubmitListener(FeedBackFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(FeedBackFragment fragment) {
    return new FeedBackSubmitListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
