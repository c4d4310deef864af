/*
 * Wires four views of a VerifyIdentityFragment layout into its fields and sends clicks on the
 * delete and eye icons to the fragment's onClick, which switches on the view id. Every view is
 * required, so a layout missing any of these ids fails during bind. unbind only nulls the fields
 * and leaves the listeners on views that are being discarded.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qwkj.scsimple.R;

public class VerifyIdentityFragment$$ViewBinder<T extends VerifyIdentityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'etLoginName'");
    target.etLoginName = finder.castView(view, R.id.et_login_name, "field 'etLoginName'");
    view = finder.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'onClick'");
    target.ivInputDelete = finder.castView(view, R.id.iv_input_delete, "field 'ivInputDelete'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap on the icon is not dispatched twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_input_eye, "field 'ivInputEye' and method 'onClick'");
    target.ivInputEye = finder.castView(view, R.id.iv_input_eye, "field 'ivInputEye'");
    // Same target method as the delete icon; onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etLoginName = null;
    target.ivInputDelete = null;
    target.ivInputEye = null;
  }
}
