/*
 * Connects the fragment's layout to its fields and its click handler for ButterKnife. bind() looks
 * up each view by resource id in the given source. It casts three of the views into the target's
 * titleBar, ivPersonAvatar and tvMineName fields. It also attaches a debouncing click listener to
 * twelve views, and each of those listeners forwards to the single target.onClick(View), which
 * then switches on the view id. unbind() nulls only the three fields and leaves the listeners on
 * the views.
 */
package com.dalbenix.securitycommunity.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.qwkj.scsimple.R;

public class PersonFragment$$ViewBinder<T extends com.dalbenix.securitycommunity.ui.home.PersonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so every id used here must exist
    // in the inflated layout; the quoted text only names the member for that error message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_person_avatar, "field 'ivPersonAvatar'");
    target.ivPersonAvatar = finder.castView(view, R.id.iv_person_avatar, "field 'ivPersonAvatar'");
    // tv_mine_name is both stored in a field and made clickable, so one lookup serves both
    // purposes and its description names both members.
    view = finder.findRequiredView(source, R.id.tv_mine_name, "field 'tvMineName' and method 'onClick'");
    target.tvMineName = finder.castView(view, R.id.tv_mine_name, "field 'tvMineName'");
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap opens a screen or
    // dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views are only wired for clicks and not stored; each one reuses the local
    // variable and forwards to the same onClick.
    view = finder.findRequiredView(source, R.id.rl_mine_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_my_community, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_account_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_gesture_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_customer_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_my_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_app_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_check_app_update, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_my_feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_about_app, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_logout_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the three stored fields are cleared. After this, code such as refreshUserInfo that reads
   * titleBar, ivPersonAvatar or tvMineName would hit a null.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.ivPersonAvatar = null;
    target.tvMineName = null;
  }
}
