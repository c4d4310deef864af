/*
 * Shows a community's announcements in a pull-to-refresh list that pages by cursor, five at a
 * time. loadData asks the presenter for the first page. The presenter answers through showNotices
 * or one of the failure callbacks, and each of these first stops the refresh indicator. The first
 * non-empty page builds the adapter and registers the pull-refresh and load-more handlers, which
 * send the same request with the cursor either reset or kept. Tapping a row opens its detail URL
 * in a web view fragment.
 */
package com.dalbenix.securitycommunity.ui.life;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.refresh.PullRefreshLayout;
import com.renvafen.refresh.RefreshListener;
import com.renvafen.util.Logger;
import com.renvafen.util.UiHelper;
import com.renvafen.widget.LoadingDataView;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.adapter.AnnouncementAdapter;
import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.MVPBaseFragment;
import com.dalbenix.securitycommunity.bean.PagingAnnouncement;
import com.dalbenix.securitycommunity.ui.web.WebViewFragment;
import com.dalbenix.securitycommunity.util.ListUtil;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区公告
 */
public class NoticeListFragment extends MVPBaseFragment
        implements NoticeListContract.NoticeListView, LoadingDataView.OnRefreshDataListener,
        AdapterView.OnItemClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.lv_notice_list)
    ListView lvNoticeList;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;

    /**
     * Read from the arguments in initView and sent as the last request argument; it is an empty
     * string when the key is absent.
     */
    private String communityId;
    /**
     * Paging cursor: the autoId of the last item on the most recent non-empty page, or "0" to
     * start from the top. Pull-refresh and onDestroyView reset it.
     */
    private String lastNoticeId = "0";
    /**
     * Backing list given to the adapter; a first page replaces its contents in place and load-more
     * pages append to it.
     */
    private List<PagingAnnouncement> notices = new ArrayList<>();
    private AnnouncementAdapter noticeAdapter;
    /**
     * True while the latest request was a load-more. It decides between appending and replacing in
     * showNotices, and between "1" and null as the mode argument.
     */
    private boolean loadingMore = false;
    private String userId;

    public static NoticeListFragment newInstance(Bundle bundle) {
        NoticeListFragment fragment = new NoticeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);

        titleBar.setLeftLayoutClickListener(this::onBackClicked);

        // getArguments() is null when no bundle was set, so the fragment must come from
        // newInstance with a non-null bundle or this line throws.
        communityId = getArguments().getString("communityId", "");
        userId = UserPrefs.getInstance().getUserId();
        flLoadingData.setEmptyDataTitle("暂无公告哦!");
        flLoadingData.setOnRefreshDataListener(this);
    }

    @Override
    public void showError(String code) {
        // flLoadingData becomes null once ButterKnife.unbind runs in onDestroyView, so a response
        // that arrives after the view is gone is dropped here.
        if (flLoadingData != null) {
            finishRefresh(prLayout);
            // Notices already on screen stay visible on error; the loading view only changes, to
            // state 2, when the list holds nothing.
            if (ListUtil.isEmpty(notices)) {
                flLoadingData.setLoadingState(2);
            }
        }
    }

    @Override
    public void showNotices(List<PagingAnnouncement> notices) {
        if (flLoadingData != null) {
            finishRefresh(prLayout);
            if (ListUtil.isNotEmpty(notices)) {
                Logger.debug("公告列表大小: " + notices.size());
                // The cursor moves to the last item of this page. For example, a page whose last
                // autoId is 37 makes the next load-more send 37.
                lastNoticeId = notices.get(notices.size() - 1).getAutoId();
                flLoadingData.setLoadingState(5);
                // A load-more reply appends to the list; any other reply clears it first, so a
                // refresh never duplicates rows.
                if (loadingMore) {
                    this.notices.addAll(notices);
                } else {
                    this.notices.clear();
                    this.notices.addAll(notices);
                }
                updateNoticeList(this.notices);
            } else {
                // An empty page after a load-more only shows a toast and keeps the list, while an
                // empty first page sets the loading view to state 3.
                if (loadingMore) {
                    ToastUtil.showToast(context, getString(R.string.notice_list_none_more));
                } else {
                    flLoadingData.setLoadingState(3);
                }
            }
        }
    }

    private void updateNoticeList(List<PagingAnnouncement> notices) {
        // The adapter and refresh listeners are set up once per view, on its first non-empty page;
        // later pages only notify the adapter.
        if (noticeAdapter == null) {
            noticeAdapter = new AnnouncementAdapter(context, notices, R.layout.layout_life_notice_list_item);
            // Load-more is decided once, from the size of the first page: 5 or more items turn it
            // on. A first page of 3 leaves it off, even after later refreshes, until the view is
            // recreated.
            prLayout.setEnableLoadMore(notices.size() >= 5);
            lvNoticeList.setAdapter(noticeAdapter);
            lvNoticeList.setOnItemClickListener(this);
            prLayout.setOnRefreshListener(new RefreshListener() {
                @Override
                public void onRefresh(PullRefreshLayout layout) {
                    super.onRefresh(layout);
                    // A pull-refresh restarts paging. Clearing loadingMore makes showNotices
                    // replace the list, and cursor "0" with a null mode asks for the first page.
                    loadingMore = false;
                    lastNoticeId = "0";
                    ((NoticeListPresenter) presenter).loadNotices(userId, "5", lastNoticeId, null, communityId);
                }

                @Override
                public void onLoadMore(PullRefreshLayout layout) {
                    super.onLoadMore(layout);
                    // Setting loadingMore before the request makes the reply append, and the "1"
                    // mode with the current cursor asks for the items after it.
                    loadingMore = true;
                    Logger.debug("加载更多： " + lastNoticeId);
                    ((NoticeListPresenter) presenter).loadNotices(userId, "5", lastNoticeId, "1", communityId);
                }
            });
        } else {
            noticeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshData() {
        // A retry from the loading view repeats whichever request last ran. After a failed
        // load-more, loadingMore is still true, so it resends the cursor with mode "1"; otherwise
        // the mode is null.
        flLoadingData.setLoadingState(1);
        ((NoticeListPresenter) presenter).loadNotices(userId, "5", lastNoticeId, loadingMore ? "1" : null,
                communityId);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The cursor is "0" here for a new instance or after onDestroyView, so this fetches the
        // first page with a null mode.
        super.loadData(savedInstanceState);
        ((NoticeListPresenter) presenter).loadNotices(userId, "5", lastNoticeId, null, communityId);
    }


    void onBackClicked(View v) {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replacing the list, dropping the adapter and resetting the cursor make the next view
        // start fresh: its first page builds a new adapter and re-registers the item and refresh
        // listeners on the new views.
        ButterKnife.unbind(this);
        this.notices = new ArrayList<>();
        this.noticeAdapter = null;
        this.lastNoticeId = "0";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // noticeAdapter is non-null whenever rows can be clicked, because this listener is
        // registered in the same step that creates the adapter.
        PagingAnnouncement item = noticeAdapter.getItem(position);
        if (item != null) {
            Bundle args = new Bundle();
            args.putBoolean("isLife", true);
            args.putString("url", item.getNoticeDetailUrl());
            start(WebViewFragment.newInstance(args));
        }
    }

    /**
     * Returns the concrete type. createPresenter delegates here, which is what makes the casts of
     * presenter to NoticeListPresenter in this class hold.
     */
    protected NoticeListPresenter newPresenter() {
        return new NoticeListPresenter(context, this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onNetworkFailure() {
        // Works like showError, but sets state 4 for an empty list and shows the network dialog
        // even when notices are already on screen.
        if (flLoadingData != null) {
            finishRefresh(prLayout);
            if (ListUtil.isEmpty(notices)) {
                flLoadingData.setLoadingState(4);
            }
            UiHelper.showNetworkUnavailableDialog(context);
        }

    }

    @Override
    public void onServerFailure() {
        if (flLoadingData != null) {
            finishRefresh(prLayout);
            // Gives the same outcome as showError: the loading view changes to state 2 only when
            // nothing has been loaded.
            if (ListUtil.isEmpty(notices)) {
                flLoadingData.setLoadingState(2);
            }
        }
    }
}
