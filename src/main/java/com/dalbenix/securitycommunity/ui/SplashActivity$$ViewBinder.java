/*
 * Wires SplashActivity's views and clicks from its layout. bind looks up each required view by id
 * and casts it into the matching field. Clicks on the ad layout and the skip button go to the
 * activity's single onClick through debouncing listeners, which filter repeated taps. unbind
 * clears the four fields again.
 */
package com.dalbenix.securitycommunity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qwkj.scsimple.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the bound
    // layout.
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'");
    target.ivSplash = finder.castView(view, R.id.iv_splash, "field 'ivSplash'");
    view = finder.findRequiredView(source, R.id.iv_advertise_img, "field 'ivAdvertiseImg'");
    target.ivAdvertiseImg = finder.castView(view, R.id.iv_advertise_img, "field 'ivAdvertiseImg'");
    view = finder.findRequiredView(source, R.id.iv_advertise_time, "field 'ivAdvertiseTime'");
    target.ivAdvertiseTime = finder.castView(view, R.id.iv_advertise_time, "field 'ivAdvertiseTime'");
    view = finder.findRequiredView(source, R.id.ll_advertise_layout, "field 'llAdvertiseLayout' and method 'onClick'");
    target.llAdvertiseLayout = finder.castView(view, R.id.ll_advertise_layout, "field 'llAdvertiseLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The skip view has no field, only a click handler.
    view = finder.findRequiredView(source, R.id.ll_advertise_skip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.ivSplash = null;
    target.ivAdvertiseImg = null;
    target.ivAdvertiseTime = null;
    target.llAdvertiseLayout = null;
  }
}
