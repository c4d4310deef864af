/*
 * Binds the five views of a GesturePwdFragment to its fields and routes clicks on the switch row
 * and the change-password row to the target's onClick(View). Each listener extends ButterKnife's
 * DebouncingOnClickListener, which drops further clicks until the current one has passed through
 * the main thread, so a quick double tap does not open two screens. unbind nulls the fields only;
 * it does not remove the listeners.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.widget.DividerLine;
import com.qwkj.scsimple.R;

public class GesturePwdFragment$$ViewBinder<T extends com.dalbenix.securitycommunity.ui.system.GesturePwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.switch_gesture_pwd, "field 'switchGesturePwd'");
    target.switchGesturePwd = finder.castView(view, R.id.switch_gesture_pwd, "field 'switchGesturePwd'");
    // The description names both a field and a method because this id serves both; onClick tells
    // the two rows apart by view id.
    view = finder.findRequiredView(source, R.id.rl_switch_gesture_pwd, "field 'rlSwitchGesturePwd' and method 'onClick'");
    target.rlSwitchGesturePwd = finder.castView(view, R.id.rl_switch_gesture_pwd, "field 'rlSwitchGesturePwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          // clickedView is the row itself, so target.onClick sees R.id.rl_switch_gesture_pwd here
          // and R.id.setting_change_gesture_pwd in the second listener.
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_change_gesture_pwd, "field 'settingChangeGesturePwd' and method 'onClick'");
    target.settingChangeGesturePwd = finder.castView(view, R.id.setting_change_gesture_pwd, "field 'settingChangeGesturePwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // The divider is bound for visibility only and gets no listener.
    view = finder.findRequiredView(source, R.id.dl_line, "field 'dlLine'");
    target.dlLine = finder.castView(view, R.id.dl_line, "field 'dlLine'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these lets refreshGestureSwitch and similar code see that the view is gone.
    target.titleBar = null;
    target.switchGesturePwd = null;
    target.rlSwitchGesturePwd = null;
    target.settingChangeGesturePwd = null;
    target.dlLine = null;
  }
}
