/*
 * Shows the user's repair requests for one community as a paged, pull-to-refresh list, loaded
 * through RepairListPresenter ten at a time. Paging is keyed by lastAutoId, the autoId of the last
 * item received, reset to "0" for a full refresh, while loadingMore tells showRepairList whether
 * to append or replace. The fragment also reacts to Bundles on EventBus: one action inserts a
 * locally built item at the top, another triggers an automatic refresh a second later. The title
 * bar opens RepairIssuedFragment, and list items open their detail URL in WebViewFragment.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.refresh.PullRefreshLayout;
import com.renvafen.refresh.RefreshListener;
import com.renvafen.util.Logger;
import com.renvafen.util.UiHelper;
import com.renvafen.widget.LoadingDataView;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.adapter.RepairAdapter;
import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;
import com.dalbenix.securitycommunity.base.MVPBaseFragment;
import com.dalbenix.securitycommunity.bean.MyRepairList;
import com.dalbenix.securitycommunity.ui.web.WebViewFragment;
import com.dalbenix.securitycommunity.util.ListUtil;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;
import com.dalbenix.securitycommunity.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RepairListFragment extends MVPBaseFragment<RepairListPresenter> implements LoadingDataView.OnRefreshDataListener, RepairListContract.RepairListView, BaseRecyclerAdapter.OnItemClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rv_repair_list)
    RecyclerView rvRepairList;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;

    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * Null until the first non-empty page arrives; showRepairList uses that null to decide whether
     * to set up the RecyclerView.
     */
    private RepairAdapter repairListAdapter;

    /**
     * Read from the arguments in initView and passed to every load and to RepairIssuedFragment.
     */
    private String communityId;
    /**
     * Paging cursor sent with each load: "0" on a new view or a refresh, otherwise the autoId of
     * the last item received.
     */
    private String lastAutoId = "0";
    /**
     * Set true by onLoadMore and false by onRefresh; a non-empty response is appended when it is
     * true and replaces the list when it is false.
     */
    private boolean loadingMore = false;

    /**
     * Backing list shared with the adapter, so changes here show after notifyDataSetChanged. A new
     * one, for a new adapter, is set in onDestroyView.
     */
    private List<MyRepairList.HiygjrepairlistBean> repairList = new ArrayList<>();

    /**
     * args must not be null and should hold communityId, since initView reads it from
     * getArguments.
     */
    public static RepairListFragment newInstance(Bundle args) {
        RepairListFragment fragment = new RepairListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // Paired with the unregister in onDestroyView, so refreshRepairList receives Bundles only
        // while the view exists.
        EventBus.getDefault().register(this);
        titleBar.setRightTitle("我要报修");
        // The left layout reaches onBackClick and the right title reaches onAddClick through these
        // listeners.
        titleBar.setLeftLayoutClickListener(RepairListBackListener.create(this));
        titleBar.setRightTitleClickListener(RepairListAddListener.create(this));

        flLoadingData.setEmptyDataTitle("暂无记录哦!");
        flLoadingData.setOnRefreshDataListener(this);

        communityId = getArguments().getString("communityId");
    }

    @Override
    protected RepairListPresenter createPresenter() {
        return new RepairListPresenter(activity, this);
    }

    /**
     * Any Bundle posted on the default bus arrives here, so unknown actions must fall through; for
     * example, the type choice posted by RepairTypeFragment has no action key, yields "", and
     * matches no case.
     */
    @Subscribe
    public void refreshRepairList(Bundle bundle){
        switch (bundle.getString("action", "")){
            case "addItemToRepairList":
                String repairContent = bundle.getString("content", "");
                List<String> imagePathList = bundle.getStringArrayList("imagePathList");
                // Nothing is inserted before the first page has created the adapter, or when no
                // image list was sent.
                if (repairListAdapter != null && ListUtil.isNotEmpty(imagePathList)){
                    Logger.debug("传过来的内容: " + repairContent + " 图片列表大小: " + imagePathList.size());
                    MyRepairList.HiygjrepairlistBean repairListItemBean = new MyRepairList.HiygjrepairlistBean();
                    repairListItemBean.setCreateDate("刚刚");
                    repairListItemBean.setTitle(repairContent);
                    repairListItemBean.setRepairContent("");
                    repairListItemBean.setRepairState("0");

                    // The list is the photo grid's data, whose last entry is the add cell: two or
                    // more entries mean at least one photo, and the first one is the image.
                    if (imagePathList.size() >= 2) {
                        repairListItemBean.setImageURL(imagePathList.get(0));
                    }
                    // Added at index 0 of the adapter's own list so it appears at the top without
                    // a reload, and lastAutoId is untouched, so paging still continues from the
                    // server's last item.
                    repairList.add(0, repairListItemBean);
                    repairListAdapter.notifyDataSetChanged();
                }

                break;
            case "refreshRepairList":
                if (prLayout != null) {
                    // The null check covers a view already unbound by onDestroyView when the event
                    // arrives.
                    prLayout.getHandler().postDelayed(RepairListAutoRefreshRunnable.create(this), 1000);
                }
                break;
        }
    }

    /**
     * prLayout is checked again because this can run after the one-second delay, by which time
     * onDestroyView may have cleared the bound views.
     */
    void autoRefresh() {
        if (prLayout != null) {
            prLayout.autoRefresh();
        }
    }

    /**
     * Starts the first page load at once, then wires pull-down refresh and pull-up load-more to
     * the same presenter call with different cursor handling.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        presenter.loadRepairs(UserPrefs.getInstance().getUserId(), communityId, "10", lastAutoId, null, null);

        prLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(PullRefreshLayout layout) {
                super.onRefresh(layout);
                loadingMore = false;
                // Resetting the cursor makes the response replace the list instead of continuing
                // after the last item.
                lastAutoId = "0";
                presenter.loadRepairs(UserPrefs.getInstance().getUserId(), communityId, "10", lastAutoId, null, null);
            }

            @Override
            public void onLoadMore(PullRefreshLayout layout) {
                super.onLoadMore(layout);
                // The cursor is kept, so the server continues after the last item shown, and the
                // response is marked to be appended.
                loadingMore = true;
                presenter.loadRepairs(UserPrefs.getInstance().getUserId(), communityId, "10", lastAutoId, null, null);
            }
        });
    }

    /**
     * Called on every response and failure to stop both indicators, since the code does not track
     * which gesture started the load.
     */
    private void finishRefreshAndLoadMore() {
        prLayout.finishRefresh();
        prLayout.finishLoadMore();
    }

    /**
     * Retry from the loading view: it shows loading state 1 and reloads with the current cursor.
     */
    @Override
    public void onRefreshData() {
        flLoadingData.setLoadingState(1);
        presenter.loadRepairs(UserPrefs.getInstance().getUserId(), communityId, "10", lastAutoId, null, null);
    }

    /**
     * The parameter shadows the field, so the field is reached as this.repairList.
     */
    @Override
    public void showRepairList(MyRepairList repairList) {
        // ButterKnife.unbind nulls the views, so a response that arrives after onDestroyView stops
        // here, before prLayout or repairList are touched.
        if (flLoadingData == null) {
            return;
        }
        finishRefreshAndLoadMore();
        List<MyRepairList.HiygjrepairlistBean> myRepairList = repairList.getHiygjrepairlist();
        if (ListUtil.isNotEmpty(myRepairList)) {
            flLoadingData.setLoadingState(5);
            // For example, a page whose last item has autoId 31 sets lastAutoId to "31" for the
            // next load-more.
            lastAutoId = String.valueOf(myRepairList.get(myRepairList.size() - 1).getAutoId());
            // Appends for load-more and replaces for the first load or a refresh, then the list
            // overload sets up or notifies the adapter.
            if (loadingMore) {
                this.repairList.addAll(myRepairList);
            } else {
                this.repairList.clear();
                this.repairList.addAll(myRepairList);
            }
            showRepairList(this.repairList);
        } else if (loadingMore) {
            ToastUtil.showToast(activity, "没有更多了!");
        } else {
            // An empty first load or refresh sets loading state 3 but leaves repairList and the
            // adapter as they were.
            flLoadingData.setLoadingState(3);
        }
    }

    private void showRepairList(List<MyRepairList.HiygjrepairlistBean> repairList) {
        // The RecyclerView is set up once per view. Later calls only notify the same adapter, which
        // holds this.repairList.
        if (repairListAdapter == null) {
            repairListAdapter = new RepairAdapter(activity, repairList, R.layout.recycler_item_repair_list_item_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            rvRepairList.setLayoutManager(layoutManager);
            // The divider is added only here, together with the adapter, so later pages do not
            // stack decorations.
            rvRepairList.addItemDecoration(new DividerDecoration(context, 0,
                    1, context.getResources().getColor(R.color.divider_list)));
            rvRepairList.setAdapter(repairListAdapter);
            repairListAdapter.setOnItemClickListener(this);
        } else {
            repairListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter reads from this.repairList, so positions here match the list order,
        // including items inserted at the top by an event.
        MyRepairList.HiygjrepairlistBean repairListBean = (MyRepairList.HiygjrepairlistBean) repairListAdapter.getItem(position);
        // Items without a detail URL do nothing when clicked.
        if (repairListBean != null && repairListBean.getRepairDetails() != null) {
            Bundle data = new Bundle();
            data.putBoolean("isLife", true);
            data.putString("url", repairListBean.getRepairDetails());
            start(WebViewFragment.newInstance(data), SINGLETASK);
        }
    }

    /**
     * Reached through the title bar's right title; the new screen gets the same community.
     */
    void onAddClick(View view) {
        Bundle data = new Bundle();
        data.putString("communityId", communityId);
        start(RepairIssuedFragment.newInstance(data));
    }

    void onBackClick(View view) {
        pop();
    }

    /**
     * Failures keep the current items visible, and only an empty list switches the loading view to
     * state 2.
     */
    @Override
    public void showError() {
        if (flLoadingData == null) {
            return;
        }

        finishRefreshAndLoadMore();
        if (ListUtil.isEmpty(repairList)) {
            flLoadingData.setLoadingState(2);
        }
    }

    @Override
    public void onServerFailure() {
        if (flLoadingData == null) {
            return;
        }
        finishRefreshAndLoadMore();
        if (ListUtil.isEmpty(repairList)) {
            flLoadingData.setLoadingState(2);
        }
    }

    @Override
    public void onNetworkFailure() {
        if (flLoadingData == null) {
            return;
        }
        finishRefreshAndLoadMore();
        if (ListUtil.isEmpty(repairList)) {
            flLoadingData.setLoadingState(4);
        }
        UiHelper.showNetworkUnavailableDialog(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Without this unregister, the bus would keep delivering Bundles to a fragment whose views
        // have been nulled.
        EventBus.getDefault().unregister(this);
        repairList = new ArrayList<>();
        repairListAdapter = null;
        lastAutoId = "0";
    }
}
