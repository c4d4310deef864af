/*
 * Binds the login screen's views to LoginActivity's fields and sends their clicks to its onClick
 * method. bind looks up each required view by id in source, casts it to the field's type and
 * assigns it. For clickable views it also attaches a listener that forwards the click to
 * target.onClick. unbind clears only the fields that bind assigned and leaves the listeners on the
 * views.
 */
package com.dalbenix.securitycommunity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.qwkj.scsimple.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field or method that needs the view,
   * so a missing or wrongly typed view can be reported by what depends on it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view variable is reused for every lookup, so each cast and listener must
    // follow its own lookup before the next one overwrites it.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'");
    target.etLoginPhone = (EditText) finder.castView(view, R.id.et_login_phone, "field 'etLoginPhone'");
    // This view both fills a field and receives clicks, so its description names both uses while
    // the cast names only the field.
    view = finder.findRequiredView(source, R.id.iv_phone_delete, "field 'ivPhoneDelete' and method 'onClick'");
    target.ivPhoneDelete = (ImageView) finder.castView(view, R.id.iv_phone_delete, "field 'ivPhoneDelete'");
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show_history_name, "field 'showHistoryLogin' and method 'onClick'");
    target.showHistoryLogin = (ImageView) finder.castView(view, R.id.iv_show_history_name, "field 'showHistoryLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword'");
    target.etLoginPassword = (EditText) finder.castView(view, R.id.et_login_password, "field 'etLoginPassword'");
    view = finder.findRequiredView(source, R.id.iv_pwd_delete, "field 'ivPwdDelete' and method 'onClick'");
    target.ivPwdDelete = (ImageView) finder.castView(view, R.id.iv_pwd_delete, "field 'ivPwdDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_eye, "field 'ivLoginEye' and method 'onClick'");
    target.ivLoginEye = (ImageView) finder.castView(view, R.id.iv_login_eye, "field 'ivLoginEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only carry a click handler are never stored on the target, which is why unbind
    // has no field to clear for them.
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_test, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_logo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls exactly the seven fields that bind assigned, so the activity stops holding its views
   * after teardown.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.etLoginPhone = null;
    target.ivPhoneDelete = null;
    target.showHistoryLogin = null;
    target.etLoginPassword = null;
    target.ivPwdDelete = null;
    target.ivLoginEye = null;
  }
}
