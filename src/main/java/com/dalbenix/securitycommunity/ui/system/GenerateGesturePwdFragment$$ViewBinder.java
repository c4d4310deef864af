/*
 * Looks up each of the five views a GenerateGesturePwdFragment needs in the given source and
 * stores it in the matching field of the target, and unbind clears the same fields. The quoted
 * field name passed with each id is only the description ButterKnife puts in the error it throws
 * when a view is missing or has the wrong type.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.widget.gesturePwd.widget.LockIndicator;

public class GenerateGesturePwdFragment$$ViewBinder<T extends com.dalbenix.securitycommunity.ui.system.GenerateGesturePwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused: each id is looked up, then cast to the field's declared type, so a
    // layout lacking any of these ids stops binding with an exception instead of leaving a null
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lock_indicator, "field 'mLockIndicator'");
    target.mLockIndicator = finder.castView(view, R.id.lock_indicator, "field 'mLockIndicator'");
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
    target.mTextTip = finder.castView(view, R.id.text_tip, "field 'mTextTip'");
    view = finder.findRequiredView(source, R.id.gesture_tip_layout, "field 'gestureTipLayout'");
    target.gestureTipLayout = finder.castView(view, R.id.gesture_tip_layout, "field 'gestureTipLayout'");
    view = finder.findRequiredView(source, R.id.gesture_container, "field 'mGestureContainer'");
    target.mGestureContainer = finder.castView(view, R.id.gesture_container, "field 'mGestureContainer'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the old view tree be released once the view is destroyed; any
    // field read after this is null.
    target.titleBar = null;
    target.mLockIndicator = null;
    target.mTextTip = null;
    target.gestureTipLayout = null;
    target.mGestureContainer = null;
  }
}
