/*
 * Connects ComplaintIssuedFragment's six view fields to the inflated layout and clears them again.
 * bind looks up each id in source and assigns the result to its field. unbind nulls the same
 * fields, and the fragment triggers it from onDestroyView.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.view.View;

import butterknife.ButterKnife;

import com.qwkj.scsimple.R;

/**
 * Binds the complaint form; its click listeners are set by the fragment.
 */
public class ComplaintIssuedFragment$$ViewBinder<T extends ComplaintIssuedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is first found by id as a required view, then castView gives it the field's
    // declared type. The quoted name only labels the field if the lookup fails.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rg_complaint_type, "field 'rgComplaintType'");
    target.rgComplaintType = finder.castView(view, R.id.rg_complaint_type, "field 'rgComplaintType'");
    view = finder.findRequiredView(source, R.id.et_complaint_content, "field 'etComplaintContent'");
    target.etComplaintContent = finder.castView(view, R.id.et_complaint_content, "field 'etComplaintContent'");
    view = finder.findRequiredView(source, R.id.rv_select_photo, "field 'rvSelectPhoto'");
    target.rvSelectPhoto = finder.castView(view, R.id.rv_select_photo, "field 'rvSelectPhoto'");
    view = finder.findRequiredView(source, R.id.iv_complaint_add_photo, "field 'ivComplaintAddPhoto'");
    target.ivComplaintAddPhoto = finder.castView(view, R.id.iv_complaint_add_photo, "field 'ivComplaintAddPhoto'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    // btnSubmit is declared as a plain View, so the found view is assigned without a cast.
    target.btnSubmit = view;
  }

  @Override public void unbind(T target) {
    // Nulling every bound field drops the fragment's hold on the destroyed views.
    target.titleBar = null;
    target.rgComplaintType = null;
    target.etComplaintContent = null;
    target.rvSelectPhoto = null;
    target.ivComplaintAddPhoto = null;
    target.btnSubmit = null;
  }
}
