/*
 * Binds the feedback screen's title bar, comment box and photo list into FeedBackFragment. Taps on
 * the add-photo image and on the submit button both go to one onClick(View), which tells them
 * apart by id. unbind nulls the three fields; the two buttons are never stored.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qwkj.scsimple.R;

public class FeedBackFragment$$ViewBinder<T extends FeedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = (View) finder.findRequiredView(source, R.id.rv_select_photo, "field 'rvSelectPhoto'");
    target.rvSelectPhoto = finder.castView(view, R.id.rv_select_photo, "field 'rvSelectPhoto'");
    // Both listeners pass the tapped view along because a single handler serves both ids.
    view = (View) finder.findRequiredView(source, R.id.iv_add_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.etComment = null;
    target.rvSelectPhoto = null;
  }
}
