/*
 * Binds the title bar and name EditText of UpdateGateNameNextFragment by id and wires the submit
 * button to its onClick method. unbind clears the two fields but leaves the button's listener in
 * place.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.qwkj.scsimple.R;

public class UpdateGateNameNextFragment$$ViewBinder<T extends UpdateGateNameNextFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_gate_machine_name, "field 'gateMachineName'");
    target.gateMachineName = finder.castView(view, R.id.tv_gate_machine_name, "field 'gateMachineName'");
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onClick'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been reset, so a fast double tap calls onClick once.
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
    target.gateMachineName = null;
  }
}
