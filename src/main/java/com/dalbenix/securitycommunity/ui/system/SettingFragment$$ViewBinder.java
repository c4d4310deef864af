/*
 * Binds the four views of a SettingFragment to its fields and sends clicks on the cache row to the
 * target's onClick(View) through a DebouncingOnClickListener. The version row and the shake switch
 * get no click listener here, and unbind nulls all four fields.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.widget.Preference;
import com.dalbenix.securitycommunity.widget.SwitchPreference;

public class SettingFragment$$ViewBinder<T extends com.dalbenix.securitycommunity.ui.system.SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // findRequiredView throws when the id is absent, so any layout used with SettingFragment must
    // define all four ids.
    view = finder.findRequiredView(source, R.id.pref_cache, "field 'prefCache' and method 'onClick'");
    target.prefCache = finder.castView(view, R.id.pref_cache, "field 'prefCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.pref_version, "field 'prefVersion'");
    target.prefVersion = finder.castView(view, R.id.pref_version, "field 'prefVersion'");
    view = finder.findRequiredView(source, R.id.sp_shake_open_door, "field 'spShakeOpenDoor'");
    target.spShakeOpenDoor = finder.castView(view, R.id.sp_shake_open_door, "field 'spShakeOpenDoor'");
  }

  @Override
  public void unbind(T target) {
    // After this prefCache is null, which is what the null check in showCacheSize relies on when a
    // size arrives late.
    target.titleBar = null;
    target.prefCache = null;
    target.prefVersion = null;
    target.spShakeOpenDoor = null;
  }
}
