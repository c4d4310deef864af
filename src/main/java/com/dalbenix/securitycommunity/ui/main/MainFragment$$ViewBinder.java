/*
 * Connects the views of the main screen layout to a MainFragment instance: bind finds each view by
 * id in the source, casts it into the matching target field and sends clicks on three views to the
 * target's onClick, while unbind clears the same fields. findRequiredView fails when a view is
 * absent, and its last argument names the field or method for that failure message.
 */
package com.dalbenix.securitycommunity.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.refresh.PullRefreshLayout;
import com.qwkj.scsimple.R;

public class MainFragment$$ViewBinder<T extends com.dalbenix.securitycommunity.ui.main.MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each field assignment must directly follow its own
    // find call.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.iv_gate_content_bg, "field 'ivGateContentBg'");
    target.ivGateContentBg = finder.castView(view, R.id.iv_gate_content_bg, "field 'ivGateContentBg'");
    view = finder.findRequiredView(source, R.id.fl_gate_content, "field 'flGateContent'");
    target.flGateContent = finder.castView(view, R.id.fl_gate_content, "field 'flGateContent'");
    view = finder.findRequiredView(source, R.id.tv_gate_name, "field 'tvGateName'");
    target.tvGateName = finder.castView(view, R.id.tv_gate_name, "field 'tvGateName'");
    // This view is both stored in a field and made clickable, so its description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.iv_shake_open_door, "field 'ivShakeOpenDoor' and method 'onClick'");
    target.ivShakeOpenDoor = finder.castView(view, R.id.iv_shake_open_door, "field 'ivShakeOpenDoor'");
    // Clicks go through a debouncing listener, so a rapid repeat tap is dropped instead of
    // reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_key_none_tip, "field 'tvKeyNoneTip'");
    target.tvKeyNoneTip = finder.castView(view, R.id.tv_key_none_tip, "field 'tvKeyNoneTip'");
    view = finder.findRequiredView(source, R.id.rv_index_menu, "field 'rvIndexMenu'");
    target.rvIndexMenu = finder.castView(view, R.id.rv_index_menu, "field 'rvIndexMenu'");
    view = finder.findRequiredView(source, R.id.rv_index_notice, "field 'rvIndexNotice'");
    target.rvIndexNotice = finder.castView(view, R.id.rv_index_notice, "field 'rvIndexNotice'");
    // Only a listener is attached here; the fragment keeps no field for this view or for the
    // background-edit view below.
    view = finder.findRequiredView(source, R.id.tv_notice_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_update_gate_bg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears each view field set in bind so the fragment stops referring to the destroyed views;
    // the click listeners attached in bind are not removed here.
    target.titleBar = null;
    target.prLayout = null;
    target.ivGateContentBg = null;
    target.flGateContent = null;
    target.tvGateName = null;
    target.ivShakeOpenDoor = null;
    target.tvKeyNoneTip = null;
    target.rvIndexMenu = null;
    target.rvIndexNotice = null;
  }
}
