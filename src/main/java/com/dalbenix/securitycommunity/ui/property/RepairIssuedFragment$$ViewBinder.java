/*
 * Looks up each view of the repair form by id, casts it into the matching RepairIssuedFragment
 * field and sets debounced click listeners, leaving the target's onClick to tell views apart by
 * id. bind must run before the fragment touches any bound field, and findRequiredView fails when
 * an id is missing from the layout, naming the field from the string it is given. unbind nulls the
 * fields but leaves the click listeners on their views.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qwkj.scsimple.R;

/**
 * Binds the repair form; the type row, the time row and the submit button all go to onClick(View).
 */
public class RepairIssuedFragment$$ViewBinder<T extends RepairIssuedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_repair_type, "field 'tvRepairType' and method 'onClick'");
    target.tvRepairType = finder.castView(view, R.id.tv_repair_type, "field 'tvRepairType'");
    // The same view variable is reused, so the listener goes on the type row found just above,
    // before view is reassigned.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_repair_title, "field 'etRepairTitle'");
    target.etRepairTitle = finder.castView(view, R.id.et_repair_title, "field 'etRepairTitle'");
    view = finder.findRequiredView(source, R.id.et_repair_content, "field 'etRepairContent'");
    target.etRepairContent = finder.castView(view, R.id.et_repair_content, "field 'etRepairContent'");
    view = finder.findRequiredView(source, R.id.tv_repair_content_count, "field 'tvRepairContentCount'");
    target.tvRepairContentCount = finder.castView(view, R.id.tv_repair_content_count, "field 'tvRepairContentCount'");
    view = finder.findRequiredView(source, R.id.tv_repair_time, "field 'tvRepairTime' and method 'onClick'");
    target.tvRepairTime = finder.castView(view, R.id.tv_repair_time, "field 'tvRepairTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_select_photo, "field 'rvSelectPhoto'");
    target.rvSelectPhoto = finder.castView(view, R.id.rv_select_photo, "field 'rvSelectPhoto'");
    // The submit button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvRepairType = null;
    target.etRepairTitle = null;
    target.etRepairContent = null;
    target.tvRepairContentCount = null;
    target.tvRepairTime = null;
    target.rvSelectPhoto = null;
  }
}
