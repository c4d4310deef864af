/*
 * Binds the title_bar view of a SystemNotificationFragment layout into its titleBar field and
 * clears it on unbind; findRequiredView fails during bind if the layout lacks that id.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

import butterknife.ButterKnife;

import com.qwkj.scsimple.R;

public class SystemNotificationFragment$$ViewBinder<T extends SystemNotificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference lets the old view hierarchy be collected while the fragment object
    // lives on.
    target.titleBar = null;
  }
}
