/*
 * Lets the user pick a repair type in two levels and reports the choice over EventBus. Big types
 * load on start and fill the first list, and clicking one stores its id and name and requests its
 * small types. If small types come back, the second list replaces the first on screen. If that
 * list comes back empty, or when a small type is clicked, a Bundle with the type ids and name is
 * posted and the fragment pops. Back, by key or title bar, from the second list returns to the
 * first list instead of leaving.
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
import com.renvafen.util.UiHelper;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.adapter.RepairItemAdapter;
import com.dalbenix.securitycommunity.adapter.RepairTypeAdapter;
import com.dalbenix.securitycommunity.base.MVPBaseFragment;
import com.dalbenix.securitycommunity.bean.RepairTypeBig;
import com.dalbenix.securitycommunity.bean.RepairTypeSmall;
import com.dalbenix.securitycommunity.util.ListUtil;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.widget.DividerDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RepairTypeFragment extends MVPBaseFragment<RepairTypePresenter> implements RepairTypeContract.RepairTypeView {

    @Bind(R.id.rv_repair_type_first)
    RecyclerView rvRepairTypeFirst;

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    @Bind(R.id.rv_repair_type_second)
    RecyclerView rvRepairTypeSecond;

    /**
     * Both adapters are rebuilt on each load of their level, and the click handlers read items
     * from them by position.
     */
    private RepairTypeAdapter firstLevelAdapter;
    private RepairItemAdapter secondLevelAdapter;

    private String communityId;
    /**
     * Selection state copied into the posted Bundle: bigTypeId and typeName come from the big-type
     * click, and a small-type click sets smallTypeId and overwrites typeName.
     */
    private String bigTypeId = null;
    private String smallTypeId = null;
    private String typeName = null;

    /**
     * args must not be null and should hold communityId, which initView reads.
     */
    public static RepairTypeFragment newInstance(Bundle args) {
        RepairTypeFragment fragment = new RepairTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(RepairTypeBackListener.create(this));
        communityId = getArguments().getString("communityId");
    }

    @Override
    protected RepairTypePresenter createPresenter() {
        return new RepairTypePresenter(activity, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter.loadBigTypes(communityId);
    }

    @Override
    public void showBigType(RepairTypeBig repairTypeBig) {
        // An empty type list shows nothing and gives no message.
        List<RepairTypeBig.RepairtypelistBean> repairTypeList = repairTypeBig.getRepairtypelist();
        if (ListUtil.isNotEmpty(repairTypeList)) {
            showBigTypes(repairTypeList);
        }
    }

    @Override
    public void showSmallType(RepairTypeSmall repairTypeSmall) {
        List<RepairTypeSmall.RepairItemListBean> smallTypeList = repairTypeSmall.getRepairItemList();
        if (ListUtil.isNotEmpty(smallTypeList)) {
            showSmallTypes(smallTypeList);
        } else {
            Bundle data = new Bundle();
            data.putString("repairBigTypeId", bigTypeId);
            data.putString("repairSmallTypeId", bigTypeId);
            data.putString("repairTypeName", typeName);
            EventBus.getDefault().post(data);
            pop();
        }
    }

    @Override
    public void showEmpty() {
        ToastUtil.showToast(context, "获取数据失败，请稍后再试!");
    }

    /**
     * Builds a new adapter and layout manager on each call and routes item clicks to
     * onBigTypeClick through RepairTypeBigClickListener.
     */
    private void showBigTypes(List<RepairTypeBig.RepairtypelistBean> repairTypeList) {
        firstLevelAdapter = new RepairTypeAdapter(activity, repairTypeList, R.layout.recycler_item_repair_type_first_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvRepairTypeFirst.setLayoutManager(layoutManager);
        rvRepairTypeFirst.addItemDecoration(new DividerDecoration(context, 0,
                2, context.getResources().getColor(R.color.divider_list)));
        rvRepairTypeFirst.setAdapter(firstLevelAdapter);
        firstLevelAdapter.setOnItemClickListener(RepairTypeBigClickListener.create(this));
    }

    /**
     * Records the chosen big type before requesting its small types, so showSmallType or a later
     * small-type click can include it; a null item is ignored.
     */
    void onBigTypeClick(View view, int position) {
        RepairTypeBig.RepairtypelistBean repairTypeBig = (RepairTypeBig.RepairtypelistBean) firstLevelAdapter.getItem(position);
        if (repairTypeBig != null) {
            bigTypeId = repairTypeBig.getId();
            typeName = repairTypeBig.getName();
            presenter.loadSmallTypes(communityId, bigTypeId);
        }
    }

    /**
     * Completes the selection with all three values and leaves the screen.
     */
    void onSmallTypeClick(View view, int position) {
        RepairTypeSmall.RepairItemListBean repairTypeSmall = (RepairTypeSmall.RepairItemListBean) secondLevelAdapter.getItem(position);
        if (repairTypeSmall != null) {
            smallTypeId = repairTypeSmall.getId();
            typeName = repairTypeSmall.getName();
            Bundle data = new Bundle();
            data.putString("repairBigTypeId", bigTypeId);
            data.putString("repairSmallTypeId", smallTypeId);
            data.putString("repairTypeName", typeName);
            EventBus.getDefault().post(data);
            pop();
        }
    }

    /**
     * Switches the visible list to the second one and rebuilds its adapter for the chosen big
     * type.
     */
    private void showSmallTypes(List<RepairTypeSmall.RepairItemListBean> repairTypeList) {
        rvRepairTypeFirst.setVisibility(View.GONE);
        rvRepairTypeSecond.setVisibility(View.VISIBLE);
        secondLevelAdapter = new RepairItemAdapter(activity, repairTypeList, R.layout.recycler_item_repair_type_second_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvRepairTypeSecond.setLayoutManager(layoutManager);
        // getAdapter is null only before the first small-type load, so the divider is added once
        // however many big types are opened.
        if (rvRepairTypeSecond.getAdapter() == null) rvRepairTypeSecond.addItemDecoration(new DividerDecoration(context, 0,
                2, context.getResources().getColor(R.color.divider_list)));
        rvRepairTypeSecond.setAdapter(secondLevelAdapter);
        secondLevelAdapter.setOnItemClickListener(RepairTypeSmallClickListener.create(this));
    }

    @Override
    public void onServerFailure() {

    }

    @Override
    public void onNetworkFailure() {
        UiHelper.showNetworkUnavailableDialog(context);
    }

    /**
     * Returning true consumes the back press while the second list is shown and brings the first
     * list back, while false leaves the press to the caller.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (rvRepairTypeSecond.getVisibility() == View.VISIBLE) {
            rvRepairTypeFirst.setVisibility(View.VISIBLE);
            rvRepairTypeSecond.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void showError() {
        ToastUtil.showToast(context, "获取数据失败，请稍后再试!");
    }

    /**
     * Works like the back key, but pops the fragment itself at the first level, since a click has
     * no caller to fall back on.
     */
    void onBackClick(View view) {
        if (rvRepairTypeSecond.getVisibility() == View.VISIBLE) {
            rvRepairTypeFirst.setVisibility(View.VISIBLE);
            rvRepairTypeSecond.setVisibility(View.GONE);
        } else {
            pop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
