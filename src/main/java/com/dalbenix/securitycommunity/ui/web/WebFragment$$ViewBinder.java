/*
 * Connects WebFragment's annotated fields and its click handler to the inflated layout, then
 * releases them. bind looks up each required view in source by resource id, casts it into the
 * matching target field, and sends clicks on the loading-failed layout to target.onClick. unbind
 * nulls the same four fields, so the fragment keeps no views once its layout is gone.
 */
package com.dalbenix.securitycommunity.ui.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.qwkj.scsimple.R;

public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.pb_web, "field 'pbWeb'");
    target.pbWeb = finder.castView(view, R.id.pb_web, "field 'pbWeb'");
    view = finder.findRequiredView(source, R.id.rl_web_view, "field 'rlWebView'");
    target.rlWebView = finder.castView(view, R.id.rl_web_view, "field 'rlWebView'");
    view = finder.findRequiredView(source, R.id.ll_loading_failed, "field 'loading_failed' and method 'onClick'");
    target.loading_failed = finder.castView(view, R.id.ll_loading_failed, "field 'loading_failed'");
    // A debouncing listener drops repeat clicks that arrive in quick succession, so one tap causes
    // one reload.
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
    target.pbWeb = null;
    target.rlWebView = null;
    target.loading_failed = null;
  }
}
