/*
 * Binds the title bar and room list view of UpdateRoomRemarkFragment by resource id; each lookup
 * uses findRequiredView, which fails with the quoted field description if the id is missing, and
 * unbind nulls both fields.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qwkj.scsimple.R;

public class UpdateRoomRemarkFragment$$ViewBinder<T extends UpdateRoomRemarkFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_room, "field 'lvRoom'");
    target.lvRoom = finder.castView(view, R.id.lv_room, "field 'lvRoom'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.lvRoom = null;
  }
}
