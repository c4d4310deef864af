/*
 * ButterKnife binder for RepairListFragment: bind looks up four required views by id in the source
 * and casts each into the matching fragment field, and unbind sets those fields back to null.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.view.View;

import butterknife.ButterKnife;

import com.qwkj.scsimple.R;

public class RepairListFragment$$ViewBinder<T extends RepairListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent from
    // the layout, so every one of these views must exist in fragment_repair_list.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_repair_list, "field 'rvRepairList'");
    target.rvRepairList = finder.castView(view, R.id.rv_repair_list, "field 'rvRepairList'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  /**
   * Nulling the fields lets the fragment tell that its view is gone by a null check, which its
   * presenter callbacks do with flLoadingData.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rvRepairList = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
