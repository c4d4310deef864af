/*
 * Binds the title bar and the gate machine list view of UpdateGateNameFragment by resource id, and
 * clears both fields again when unbound.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qwkj.scsimple.R;

public class UpdateGateNameFragment$$ViewBinder<T extends UpdateGateNameFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id;
    // castView then assigns the view to the field's type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_gate_machine_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_gate_machine_list, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.listView = null;
  }
}
