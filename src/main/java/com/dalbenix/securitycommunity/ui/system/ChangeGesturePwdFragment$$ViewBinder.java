/*
 * Wires the views of the ChangeGesturePwdFragment layout into that fragment's fields, and later
 * releases them. bind finds each view by id in source, casts it to the field's type and assigns
 * it. The forget-password text also gets a click listener that calls target.onClick(). unbind
 * nulls the same six fields, so it belongs after bind, and the fragment must not use those fields
 * once it has run.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qwkj.scsimple.R;

public class ChangeGesturePwdFragment$$ViewBinder<T extends ChangeGesturePwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so each
    // of these ids has to exist there.
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.lock_indicator, "field 'mLockIndicator'");
    target.mLockIndicator = finder.castView(view, R.id.lock_indicator, "field 'mLockIndicator'");
    view = (View) finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
    target.mTextTip = finder.castView(view, R.id.text_tip, "field 'mTextTip'");
    view = (View) finder.findRequiredView(source, R.id.gesture_tip_layout, "field 'gestureTipLayout'");
    target.gestureTipLayout = finder.castView(view, R.id.gesture_tip_layout, "field 'gestureTipLayout'");
    view = (View) finder.findRequiredView(source, R.id.gesture_container, "field 'mGestureContainer'");
    target.mGestureContainer = finder.castView(view, R.id.gesture_container, "field 'mGestureContainer'");
    view = (View) finder.findRequiredView(source, R.id.tv_gesture_pwd_forget, "field 'tvGesturePwdForget' and method 'onClick'");
    target.tvGesturePwdForget = finder.castView(view, R.id.tv_gesture_pwd_forget, "field 'tvGesturePwdForget'");
    // The debouncing listener collapses rapid repeated taps, so a double tap on the forget link
    // opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mLockIndicator = null;
    target.mTextTip = null;
    target.gestureTipLayout = null;
    target.mGestureContainer = null;
    target.tvGesturePwdForget = null;
  }
}
