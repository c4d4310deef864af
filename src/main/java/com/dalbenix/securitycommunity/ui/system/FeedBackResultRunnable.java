/*
 * Holds a FeedBackFragment together with a request code and result Intent, so the call to
 * onPhotoResult waits until some caller runs it; the values are fixed at creation and the same
 * ones are passed on every run.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.content.Intent;

final class FeedBackResultRunnable implements Runnable {
  private final FeedBackFragment fragment;
  private final int requestCode;
  private final Intent data;

  private FeedBackResultRunnable(FeedBackFragment fragment, int requestCode, Intent data) {
    this.fragment = fragment;
    this.requestCode = requestCode;
    this.data = data;
  }

  public static Runnable create(FeedBackFragment fragment, int requestCode, Intent data) {
    return new FeedBackResultRunnable(fragment, requestCode, data);
  }

  @Override
  public void run() {
    fragment.onPhotoResult(requestCode, data);
  }
}
