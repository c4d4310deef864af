/*
 * Turns a click on the repair form's title bar into RepairIssuedFragment.onBackClick, which pops
 * the form; initView installs it as the title bar's left-layout listener.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.view.View;

/**
 * Back listener for the title bar; each click goes straight to the fragment's onBackClick.
 */
final class RepairIssuedBackListener implements View.OnClickListener {
  private final RepairIssuedFragment fragment;

  private RepairIssuedBackListener(RepairIssuedFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RepairIssuedFragment fragment) {
    return new RepairIssuedBackListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
