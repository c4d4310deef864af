/*
 * Binds the reset-password fragment's title bar, password field and submit button by id. Taps on
 * submit go through a debounced listener to the fragment's no-argument `onClick`. `unbind` clears
 * the three fields but leaves the listener attached to the button.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.qwkj.scsimple.R;

public class FindPwdNextFragment$$ViewBinder<T extends com.dalbenix.securitycommunity.ui.person.FindPwdNextFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_user_pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.et_user_pwd, "field 'pwd'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Submit is the only click target here, so the fragment method takes no view.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.pwd = null;
    target.btSubmit = null;
  }
}
