/*
 * Wires the identity card fragment's views. bind finds the title bar, the card input and the
 * submit button in source, stores them in the target's fields and sends submit clicks to
 * target.onClick(). unbind clears the same fields.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qwkj.scsimple.R;

public class ChangeIdentifyCardFragment$$ViewBinder<T extends ChangeIdentifyCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from source, so the layout must hold every
    // view listed here.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.cv_edit_input_identify_card, "field 'identifyCard'");
    target.identifyCard = finder.castView(view, R.id.cv_edit_input_identify_card, "field 'identifyCard'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    // DebouncingOnClickListener drops a tap that comes too soon after another, so a quick double
    // tap on submit does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.identifyCard = null;
    target.btSubmit = null;
  }
}
