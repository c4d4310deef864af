/*
 * Binds the title bar and the community list from the source into the fragment's fields, and sets
 * both to null again on unbind. findRequiredView fails when an id is absent, and its message names
 * the quoted field.
 */
package com.dalbenix.securitycommunity.ui.community;

import android.view.View;

import butterknife.ButterKnife;

import com.qwkj.scsimple.R;

public class MyCommunityFragment$$ViewBinder<T extends MyCommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_my_community, "field 'lvMyCommunity'");
    target.lvMyCommunity = finder.castView(view, R.id.lv_my_community, "field 'lvMyCommunity'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.lvMyCommunity = null;
  }
}
