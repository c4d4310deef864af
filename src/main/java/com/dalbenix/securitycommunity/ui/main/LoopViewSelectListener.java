/*
 * Adapts loop-view item selection to one MainFragment: each selection passes its position and view
 * to selectGate. Every create call makes a new instance.
 */
package com.dalbenix.securitycommunity.ui.main;

import android.view.View;

import com.dalbenix.securitycommunity.widget.loopview.LoopViewAdapter;

final class LoopViewSelectListener implements LoopViewAdapter.OnItemSelectedListener {
  private final MainFragment fragment;

  private LoopViewSelectListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(int position, View view) {
    fragment.selectGate(position, view);
  }

  public static LoopViewAdapter.OnItemSelectedListener create(MainFragment fragment) {
    return new LoopViewSelectListener(fragment);
  }
}
