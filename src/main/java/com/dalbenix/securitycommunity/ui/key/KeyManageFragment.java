/*
 * Lists the gates cached for one community in a vertical list with dividers. initView reads the
 * community id from the arguments, and initData uses that id as the key when asking GateCache for
 * the community's gates. The list is shown only if it is non-empty. The adapter is built once, and
 * later calls to showGateList only notify it.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.chatui.GateCache;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.dalbenix.securitycommunity.util.ListUtil;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.adapter.GateUnlockAdapter;
import com.dalbenix.securitycommunity.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.securitycommunity.widget.DividerDecoration;

import java.util.List;

public class KeyManageFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rv_key)
    RecyclerView rvKey;

    private GateUnlockAdapter adapter;
    private String communityId;

    private void showGateList(List<GateMachineByBuildingIdAndUserId> list) {
        // The first call sets the layout manager, the divider and an adapter holding the given
        // list. A later call ignores its argument and only redraws the adapter's existing data.
        if (adapter == null) {
            adapter = new GateUnlockAdapter(context, list, R.layout.recycler_item_key_manage_view);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvKey.setLayoutManager(manager);
            rvKey.addItemDecoration(new DividerDecoration(activity, 0, 1, activity.getResources().getColor(R.color.divider_list)));
            rvKey.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public static KeyManageFragment newInstance(Bundle args) {
        KeyManageFragment fragmentIn = new KeyManageFragment();
        fragmentIn.setArguments(args);
        return fragmentIn;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_key_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(KeyManageClickListener.create(this));
        // getArguments() must be non-null here. A missing "communityId" leaves the id null, and
        // that null is passed unchanged to GateCache in initData.
        communityId = getArguments().getString("communityId");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        List<GateMachineByBuildingIdAndUserId> gates = GateCache.getInstance().getGatesByCommunity(communityId);
        if (ListUtil.isNotEmpty(gates)) {
            // An empty result leaves rvKey with no adapter and no divider.
            showGateList(gates);
        }
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears titleBar and rvKey after the parent's teardown.
        ButterKnife.unbind(this);
    }
}
