/*
 * Built by create with a private constructor; the fragment stays referenced as long as a view
 * holds this listener.
 */
package com.dalbenix.securitycommunity.ui.main;

import android.view.View;

/**
 * Forwards every click to the fragment's callAdminPhone, passing the clicked view.
 */
final class CallAdminPhoneListener implements View.OnClickListener {
  private final MainFragment fragment;

  private CallAdminPhoneListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.callAdminPhone(view);
  }

  public static View.OnClickListener create(MainFragment fragment) {
    return new CallAdminPhoneListener(fragment);
  }
}
