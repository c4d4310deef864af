/*
 * Connects CropAvatarActivity to its layout: bind looks up the crop view and the frame by id,
 * stores them in the activity's fields and sends clicks on the cancel and OK views to the
 * activity's onClick. unbind clears the two fields.
 */
package com.dalbenix.securitycommunity.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kevin.crop.view.UCropView;
import com.qwkj.scsimple.R;

public class CropAvatarActivity$$ViewBinder<T extends com.dalbenix.securitycommunity.ui.CropAvatarActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from source; the quoted text names the field
    // or method in that error.
    target.mUCropView = (UCropView) finder.castView((View) finder.findRequiredView(source, R.id.uv_user_avatar, "field 'mUCropView'"), R.id.uv_user_avatar, "field 'mUCropView'");
    target.flCropFrame = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_crop_frame, "field 'flCropFrame'"), R.id.fl_crop_frame, "field 'flCropFrame'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_crop_cancel, "method 'onClick'");
    // The debouncing listener filters out rapid repeated clicks, so one tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_crop_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mUCropView = null;
    target.flCropFrame = null;
  }
}
