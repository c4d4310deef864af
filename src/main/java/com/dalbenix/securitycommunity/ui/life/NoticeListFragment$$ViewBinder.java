/*
 * ButterKnife binder that fills NoticeListFragment's four view fields from the inflated layout by
 * id, and clears them again in unbind.
 */
package com.dalbenix.securitycommunity.ui.life;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.refresh.PullRefreshLayout;
import com.renvafen.widget.LoadingDataView;
import com.qwkj.scsimple.R;

public class NoticeListFragment$$ViewBinder<T extends NoticeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is not found in the
    // source, so a layout lacking any of these four ids cannot be bound.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_notice_list, "field 'lvNoticeList'");
    target.lvNoticeList = finder.castView(view, R.id.lv_notice_list, "field 'lvNoticeList'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields is what the fragment's null checks on flLoadingData detect once its
    // view is gone, so late network callbacks are skipped.
    target.titleBar = null;
    target.lvNoticeList = null;
    target.flLoadingData = null;
    target.prLayout = null;
  }
}
