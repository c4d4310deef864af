/*
 * Forwards menu item clicks to MainFragment.onMenuItemClick, together with the adapter and item
 * list fixed at creation, so the handler receives the same raw list object that was given to
 * create. Each create call builds a new listener, and its fields never change.
 */
package com.dalbenix.securitycommunity.ui.main;

import android.view.View;

import com.dalbenix.securitycommunity.adapter.IndexMenuAdapter;
import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;

import java.util.List;

final class MainItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
  private final MainFragment fragment;

  private final IndexMenuAdapter adapter;

  private final List items;

  private MainItemClickListener(MainFragment fragment, IndexMenuAdapter adapter, List items) {
    this.fragment = fragment;
    this.adapter = adapter;
    this.items = items;
  }

  @Override
  public void onItemClick(View view, int position) {
    fragment.onMenuItemClick(adapter, items, view, position);
  }

  public static BaseRecyclerAdapter.OnItemClickListener create(MainFragment fragment,
      IndexMenuAdapter adapter, List items) {
    return new MainItemClickListener(fragment, adapter, items);
  }
}
