/*
 * Binds the title bar, the phone label, the code input and the obtain-code button of the mobile
 * change fragment. Clicks on both the obtain-code button and the next button go to
 * target.onClick(View), which switches on the clicked id. unbind clears the four fields.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qwkj.scsimple.R;

public class ChangeMobileNumFragment$$ViewBinder<T extends ChangeMobileNumFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.et_obtain_code, "field 'etObtainCode'");
    target.etObtainCode = finder.castView(view, R.id.et_obtain_code, "field 'etObtainCode'");
    view = finder.findRequiredView(source, R.id.ib_obtain_code, "field 'ibObtainCode' and method 'onClick'");
    target.ibObtainCode = finder.castView(view, R.id.ib_obtain_code, "field 'ibObtainCode'");
    // Each listener passes the clicked view through, so onClick can tell the two buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The next button gets a listener but no field, so unbind has nothing of it to clear and its
    // listener stays on the view.
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvUserPhone = null;
    target.etObtainCode = null;
    target.ibObtainCode = null;
  }
}
