/*
 * Lists the gate machines cached for the user's selected community and lets the user pick one to
 * rename. A row click remembers its position and opens UpdateGateNameNextFragment with request
 * code 5. When that screen returns a MachineNickName, the entry at the same position is renamed,
 * the whole list is posted on EventBus and the adapter is refreshed. The list is read in initData
 * and dropped in onDestroyView.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.chatui.GateCache;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.util.Logger;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.adapter.GateMachineSimpleAdapter;
import com.dalbenix.securitycommunity.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.securitycommunity.util.ListUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 更新钥匙机名称
 */
public class UpdateGateNameFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.lv_gate_machine_list)
    ListView listView;

    private List<GateMachineByBuildingIdAndUserId> gateMachines;
    private GateMachineSimpleAdapter adapter;
    /**
     * Index of the last clicked row; onFragmentResult uses it to find the entry to rename, so it
     * must still point into the list the result refers to.
     */
    private int selectedPosition;

    /**
     * Called only when the list has items, so adapter stays null for an empty or missing list.
     */
    private void setupAdapter(List<GateMachineByBuildingIdAndUserId> datas) {
        adapter = new GateMachineSimpleAdapter(context, datas, R.layout.layout_gate_list_item_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public static UpdateGateNameFragment newInstance(Bundle args) {
        UpdateGateNameFragment fragment = new UpdateGateNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_gate_name;
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 更新门口机名称
        if (requestCode == 5 && data != null) {
            Logger.info("更新门口机名称................");
            String machineNickName = data.getString("MachineNickName");
            if (machineNickName != null) {
                // Request code 5 is the one passed to startForResult in onItemClick; the result
                // code is not looked at. Example: after row 2 was tapped and the next screen
                // returns MachineNickName "North", entry 2 gets the nickname "North".
                gateMachines.get(selectedPosition).setGateMachineNickName(machineNickName);
                EventBus.getDefault().post(gateMachines);
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(UpdateGateNameClickListener.create(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        EaseUser.UserCommunityListBean selectedCommunity = UserPrefs.getInstance().getSelectedCommunity();
        // With no selected community gateMachines keeps its current value, which is null on first
        // load, and no adapter is set up.
        if (selectedCommunity != null)
            gateMachines = GateCache.getInstance().getGatesByCommunity(selectedCommunity.getId());
        if (ListUtil.isNotEmpty(gateMachines)) {
            setupAdapter(gateMachines);
        }
    }

    void goBack(View view) {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        gateMachines = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GateMachineByBuildingIdAndUserId gateMachineByBuildingIdAndUserId = adapter.getItem(position);
        if (gateMachineByBuildingIdAndUserId != null) {
            selectedPosition = position;
            Bundle args = new Bundle();
            args.putString("GateName", gateMachineByBuildingIdAndUserId.getGateMachineNickName());
            args.putString("GateId", gateMachineByBuildingIdAndUserId.getGateMachineId());
            startForResult(UpdateGateNameNextFragment.newInstance(args), 5);
        }
    }
}
