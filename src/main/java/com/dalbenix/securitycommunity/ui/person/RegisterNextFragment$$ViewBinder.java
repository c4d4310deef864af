/*
 * Connects RegisterNextFragment to its layout. bind looks up each required view in source, casts
 * it into the matching target field, and sends clicks on the eye icon and the submit button to the
 * single target.onClick, which tells them apart by view id. unbind clears only the fields and
 * leaves the listeners on the views.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qwkj.scsimple.R;

public class RegisterNextFragment$$ViewBinder<T extends com.dalbenix.securitycommunity.ui.person.RegisterNextFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that names the field when the id is not in the
    // inflated layout.
    target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.etUserPwd = finder.castView((View) finder.findRequiredView(source, R.id.et_user_pwd, "field 'etUserPwd'"), R.id.et_user_pwd, "field 'etUserPwd'");
    view = finder.findRequiredView(source, R.id.iv_register_eye, "field 'ivRegisterEye' and method 'onClick'");
    target.ivRegisterEye = finder.castView(view, R.id.iv_register_eye, "field 'ivRegisterEye'");
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onClick'");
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
    target.etUserPwd = null;
    target.ivRegisterEye = null;
  }
}
