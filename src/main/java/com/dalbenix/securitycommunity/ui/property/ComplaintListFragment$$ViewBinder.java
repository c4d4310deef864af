/*
 * Connects ComplaintListFragment's four view fields to the inflated layout and nulls them again on
 * unbind. The fragment's null checks on flLoadingData depend on that clearing.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.view.View;

import butterknife.ButterKnife;

import com.qwkj.scsimple.R;

/**
 * Binds the four views used by ComplaintListFragment.
 */
public class ComplaintListFragment$$ViewBinder<T extends ComplaintListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found by id as a required view and cast by castView to the field's declared
    // type. The quoted name labels the field if the lookup fails.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_complaint_list, "field 'rvComplaintList'");
    target.rvComplaintList = finder.castView(view, R.id.rv_complaint_list, "field 'rvComplaintList'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override public void unbind(T target) {
    // After this runs, flLoadingData is null, which is how the fragment's response handlers detect
    // a destroyed view.
    target.titleBar = null;
    target.rvComplaintList = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
