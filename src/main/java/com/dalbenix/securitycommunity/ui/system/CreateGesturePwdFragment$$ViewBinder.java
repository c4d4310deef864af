/*
 * Binds the title bar of CreateGesturePwdFragment and sends taps on the create button, through a
 * debouncing listener, to its onClick; unbind clears the only stored field.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qwkj.scsimple.R;

public class CreateGesturePwdFragment$$ViewBinder<T extends CreateGesturePwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The button only receives a listener and is kept in no field, so unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.bt_create_gesture_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
  }
}
