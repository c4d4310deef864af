/*
 * Shows the user's complaints for one community, with pull-to-refresh and load-more. initData
 * makes the first request through the presenter. The presenter answers through showComplaintList,
 * showEmptyState, onServerFailure or onNetworkFailure, which fill complaintList, move lastAutoId
 * forward and set the loading view's state. The shared loadingMore flag decides whether a page
 * replaces or extends the list, and a sent complaint from ComplaintIssuedFragment starts a fresh
 * load.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.refresh.PullRefreshLayout;
import com.renvafen.refresh.RefreshListener;
import com.renvafen.util.UiHelper;
import com.renvafen.widget.LoadingDataView;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.adapter.MyComplaintAdapter;
import com.dalbenix.securitycommunity.base.MVPBaseFragment;
import com.dalbenix.securitycommunity.bean.MyComplaintList;
import com.dalbenix.securitycommunity.util.ListUtil;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;
import com.dalbenix.securitycommunity.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的投诉: the user's complaints in one community, 10 a page, each next page asked for by the
 * autoId of the last row shown. The right title opens a new complaint.
 */
public class ComplaintListFragment extends MVPBaseFragment<ComplaintListPresenter> implements LoadingDataView.OnRefreshDataListener, ComplaintListContract.ComplaintListView {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rv_complaint_list)
    RecyclerView rvComplaintList;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    private MyComplaintAdapter complaintAdapter;
    /**
     * Backing list for complaintAdapter: cleared on a first-page load and appended to on
     * load-more.
     */
    private List<MyComplaintList.HicomplaintListBean> complaintList = new ArrayList<>();

    private String communityId;
    /**
     * "0" asks for the first page.
     */
    private String lastAutoId = "0";
    /**
     * onLoadMore sets it and onRefresh clears it before each request, because the response
     * handlers read it to choose between appending and replacing.
     */
    private boolean loadingMore = false;

    public static ComplaintListFragment newInstance(Bundle args) {
        ComplaintListFragment fragment = new ComplaintListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complaint_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setRightTitle("我要投诉");
        titleBar.setLeftLayoutClickListener(ComplaintListBackListener.create(this));
        titleBar.setRightTitleClickListener(ComplaintListAddListener.create(this));

        flLoadingData.setEmptyDataTitle("暂无投诉记录哦!");
        flLoadingData.setOnRefreshDataListener(this);

        // Also passed on to ComplaintIssuedFragment by onAddClick.
        communityId = getArguments().getString("communityId");

        complaintAdapter = new MyComplaintAdapter(activity, complaintList, R.layout.recycler_item_complaint_list_item_view);
        rvComplaintList.setLayoutManager(new LinearLayoutManager(context));
        rvComplaintList.addItemDecoration(new DividerDecoration(context, 0,
                1, context.getResources().getColor(R.color.divider_list)));
        rvComplaintList.setAdapter(complaintAdapter);
    }

    @Override
    protected ComplaintListPresenter createPresenter() {
        return new ComplaintListPresenter(activity, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first load uses the field defaults: lastAutoId "0" and loadingMore false.
        loadComplaints();

        prLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(PullRefreshLayout layout) {
                super.onRefresh(layout);
                // A pull restarts paging; clearing loadingMore and resetting lastAutoId to "0"
                // makes the next page replace the list.
                loadingMore = false;
                lastAutoId = "0";
                loadComplaints();
            }

            @Override
            public void onLoadMore(PullRefreshLayout layout) {
                super.onLoadMore(layout);
                // lastAutoId still holds the autoId of the last row shown, so this request
                // continues from there.
                loadingMore = true;
                loadComplaints();
            }
        });
    }

    private void loadComplaints() {
        // Always asks for 10 rows from lastAutoId, with null as the last argument.
        presenter.loadComplaints(UserPrefs.getInstance().getUserId(), communityId, "10", lastAutoId, null);
    }

    @Override
    public void onRefreshData() {
        // A retry from the loading view reuses the current lastAutoId and loadingMore rather than
        // resetting them.
        flLoadingData.setLoadingState(1);
        loadComplaints();
    }

    @Override
    public void showComplaintList(MyComplaintList data) {
        // The view may be destroyed before the response arrives, and unbind nulls flLoadingData,
        // so a late answer is dropped.
        if (flLoadingData == null) {
            return;
        }
        List<MyComplaintList.HicomplaintListBean> page = data.getHicomplaintList();
        // A null or empty page is handled like an empty result.
        if (ListUtil.isEmpty(page)) {
            showEmptyState();
            return;
        }
        finishRefresh(prLayout);
        flLoadingData.setLoadingState(5);
        // For example, a page whose last row has autoId 41 sets lastAutoId to "41", which the next
        // load-more sends.
        lastAutoId = String.valueOf(page.get(page.size() - 1).getAutoId());
        // A refresh or first load replaces the rows; load-more appends to them.
        if (!loadingMore) {
            complaintList.clear();
        }
        complaintList.addAll(page);
        complaintAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyState() {
        if (flLoadingData == null) {
            return;
        }
        finishRefresh(prLayout);
        // An empty load-more only reports that there is no more. The empty state is set only when
        // no rows are held at all.
        if (loadingMore) {
            ToastUtil.showToast(activity, "没有更多了!");
        } else if (ListUtil.isEmpty(complaintList)) {
            flLoadingData.setLoadingState(3);
        }
    }

    /**
     * A sent complaint comes back with RESULT_OK, and the list reloads from the first page.
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            prLayout.autoRefresh();
        }
    }

    void onAddClick(View view) {
        Bundle data = new Bundle();
        data.putString("communityId", communityId);
        // Request code 1; the result comes back in onFragmentResult, which reacts only to
        // RESULT_OK.
        startForResult(ComplaintIssuedFragment.newInstance(data), 1);
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onServerFailure() {
        if (flLoadingData == null) {
            return;
        }
        finishRefresh(prLayout);
        // The error state appears only when no rows are held, so rows that are already loaded stay
        // visible after a failed reload.
        if (ListUtil.isEmpty(complaintList)) {
            flLoadingData.setLoadingState(2);
        }
    }

    @Override
    public void onNetworkFailure() {
        if (flLoadingData == null) {
            return;
        }
        finishRefresh(prLayout);
        if (ListUtil.isEmpty(complaintList)) {
            flLoadingData.setLoadingState(4);
        }
        // The network dialog appears on every network failure, even when rows are shown.
        UiHelper.showNetworkUnavailableDialog(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
