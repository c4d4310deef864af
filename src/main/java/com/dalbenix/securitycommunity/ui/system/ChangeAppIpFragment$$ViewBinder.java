/*
 * Wires the address-change fragment's four fields from its layout. It also attaches a debounced
 * click listener to the submit button, which calls onClick() with no arguments.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qwkj.scsimple.R;

public class ChangeAppIpFragment$$ViewBinder<T extends ChangeAppIpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.cv_edit_input_wy, "field 'cvEditInputWy'");
    target.cvEditInputWy = finder.castView(view, R.id.cv_edit_input_wy, "field 'cvEditInputWy'");
    view = finder.findRequiredView(source, R.id.cv_edit_input_zxl, "field 'cvEditInputZxl'");
    target.cvEditInputZxl = finder.castView(view, R.id.cv_edit_input_zxl, "field 'cvEditInputZxl'");
    // The submit button serves as both the btSubmit field and the click source, so a single lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  /**
   * unbind clears all four fields but leaves the click listener on the button.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.cvEditInputWy = null;
    target.cvEditInputZxl = null;
    target.btSubmit = null;
  }
}
