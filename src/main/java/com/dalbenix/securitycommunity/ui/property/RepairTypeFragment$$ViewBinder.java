/*
 * ButterKnife binder for RepairTypeFragment: bind finds the title bar and both type lists by id,
 * each one required, and casts them into the fragment's fields, while unbind clears the same three
 * fields.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.view.View;

import butterknife.ButterKnife;

import com.qwkj.scsimple.R;

public class RepairTypeFragment$$ViewBinder<T extends RepairTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_repair_type_first, "field 'rvRepairTypeFirst'");
    target.rvRepairTypeFirst = finder.castView(view, R.id.rv_repair_type_first, "field 'rvRepairTypeFirst'");
    view = finder.findRequiredView(source, R.id.rv_repair_type_second, "field 'rvRepairTypeSecond'");
    target.rvRepairTypeSecond = finder.castView(view, R.id.rv_repair_type_second, "field 'rvRepairTypeSecond'");
  }

  /**
   * Called through ButterKnife.unbind in onDestroyView, after which the fragment's view fields
   * stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rvRepairTypeFirst = null;
    target.rvRepairTypeSecond = null;
  }
}
