/*
 * Binds the registration fragment's views by id. Clicks on the code button, the next button and
 * the agreement text all go to the fragment's one `onClick(View)`, which switches on the view id.
 * Every listener is a `DebouncingOnClickListener`, so repeated rapid taps are collapsed. `unbind`
 * nulls the five fields, and `bt_next` and `tv_app_agreement` have listeners only.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.qwkj.scsimple.R;

public class RegisterFragment$$ViewBinder<T extends com.dalbenix.securitycommunity.ui.person.RegisterFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // The same found view fills the `btCode` field and receives the listener. That is why the
    // lookup description names both.
    view = finder.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onClick'");
    target.btCode = finder.castView(view, R.id.bt_code, "field 'btCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_invite_phone, "field 'etInvitePhone'");
    target.etInvitePhone = finder.castView(view, R.id.et_invite_phone, "field 'etInvitePhone'");
    // `bt_next` and the agreement text are looked up only to attach click listeners.
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_app_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only view fields are cleared. The listeners stay on their views.
    target.titleBar = null;
    target.etUserPhone = null;
    target.etCode = null;
    target.btCode = null;
    target.etInvitePhone = null;
  }
}
