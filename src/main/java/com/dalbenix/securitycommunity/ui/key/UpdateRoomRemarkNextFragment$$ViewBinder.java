/*
 * Binds the title bar, remark EditText and submit button of UpdateRoomRemarkNextFragment by id,
 * and routes submit clicks to its onClick. unbind nulls all three fields but does not detach the
 * click listener.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.qwkj.scsimple.R;

public class UpdateRoomRemarkNextFragment$$ViewBinder<T extends UpdateRoomRemarkNextFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_room_remark, "field 'roomRemark'");
    target.roomRemark = finder.castView(view, R.id.et_room_remark, "field 'roomRemark'");
    // One lookup serves both the btSubmit field and the click binding, so the description used
    // when the id is missing names both; the debouncing listener drops a rapid second tap.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.roomRemark = null;
    target.btSubmit = null;
  }
}
