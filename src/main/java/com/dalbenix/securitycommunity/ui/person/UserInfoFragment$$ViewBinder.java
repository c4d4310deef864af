/*
 * Connects UserInfoFragment to its layout. bind finds each required view in source, casts it into
 * the matching field, and puts a debounced listener on nine clickable rows, which all call the one
 * target.onClick that branches on view id. The rows have no fields of their own, so the only views
 * kept on target are the title bar, the avatar image and five text views, and unbind nulls just
 * those.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qwkj.scsimple.R;

public class UserInfoFragment$$ViewBinder<T extends com.dalbenix.securitycommunity.ui.person.UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is missing, so every
    // id used here must exist in the inflated layout.
    target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.ivUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_user_info_avatar, "field 'ivUserAvatar'"), R.id.iv_user_info_avatar, "field 'ivUserAvatar'");
    target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvNickName = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvNickName'"), R.id.tv_user_nickname, "field 'tvNickName'");
    target.tvUserMobile = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_mobile, "field 'tvUserMobile'"), R.id.tv_user_mobile, "field 'tvUserMobile'");
    target.tvUserSex = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_sex, "field 'tvUserSex'"), R.id.tv_user_sex, "field 'tvUserSex'");
    target.tvUserIdentify = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_identify, "field 'tvUserIdentify'"), R.id.tv_user_identify, "field 'tvUserIdentify'");
    view = finder.findRequiredView(source, R.id.rl_set_user_mobile, "method 'onClick'");
    // A DebouncingOnClickListener ignores a click that arrives before the previous one has
    // settled, so a double tap starts one child screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The avatar row opens a choice of photo source instead of a child fragment.
    view = finder.findRequiredView(source, R.id.rl_set_user_avatar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_user_name, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_user_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_user_nickname, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_user_identify, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The gate remark, gate photo and room remark rows have no matching field, and onClick opens
    // screens from the key package for them.
    view = finder.findRequiredView(source, R.id.rl_set_user_gate_remark, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_user_gate_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_user_room_remark, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the seven view fields so the fragment holds no views after its view is destroyed,
    // while the row listeners stay on the views.
    target.titleBar = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvNickName = null;
    target.tvUserMobile = null;
    target.tvUserSex = null;
    target.tvUserIdentify = null;
  }
}
