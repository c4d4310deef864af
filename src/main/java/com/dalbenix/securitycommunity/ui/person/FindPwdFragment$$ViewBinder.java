/*
 * Wires the password-recovery fragment's views. `bind` finds each required view by id, casts it
 * into the matching fragment field, and sends taps on the obtain-code and next buttons to the
 * fragment's single `onClick(View)`, which tells them apart by id. Each click listener is a
 * `DebouncingOnClickListener`, so repeated rapid taps are collapsed. `unbind` nulls the same four
 * fields so the fragment no longer holds the views.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.qwkj.scsimple.R;

public class FindPwdFragment$$ViewBinder<T extends com.dalbenix.securitycommunity.ui.person.FindPwdFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` throws when the id is absent from the layout, and uses the description
    // string in its message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.registerPhone, "field 'etRegisterPhone'");
    target.etRegisterPhone = finder.castView(view, R.id.registerPhone, "field 'etRegisterPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
    target.btObtainCode = finder.castView(view, R.id.bt_obtain_code, "field 'btObtainCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // `bt_next` is bound only for its listener, so it has no field and nothing to clear in
    // `unbind`.
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etRegisterPhone = null;
    target.etCode = null;
    target.btObtainCode = null;
  }
}
