/*
 * Edits one gate machine's nickname and submits it through GateNamePresenter. initView fills the
 * EditText from the GateName and GateId arguments, a submit click sends the trimmed text, and the
 * view callbacks close the loading dialog on each outcome. On success the matching cached entries
 * are renamed and the new name goes back to the caller as MachineNickName before the fragment
 * pops.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chatui.GateCache;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.MVPBaseFragment;
import com.dalbenix.securitycommunity.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;
import com.renvafen.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新钥匙机名称
 */
public class UpdateGateNameNextFragment extends MVPBaseFragment implements GateNameContract.GateNameView {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.tv_gate_machine_name)
    EditText gateMachineName;

    /**
     * Holds the argument name until submit, then the trimmed text that was sent; showSuccess
     * reports this value, not the current EditText content.
     */
    private String gateName;
    private String gateId;

    public static UpdateGateNameNextFragment newInstance(Bundle args) {
        UpdateGateNameNextFragment fragment = new UpdateGateNameNextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_gate_name_next;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(UpdateGateNameNextClickListener.create(this));
        gateId = getArguments().getString("GateId");
        gateName = getArguments().getString("GateName");
        gateMachineName.setText(gateName);
        // Puts the cursor after the existing name so typing appends to it.
        gateMachineName.setSelection(gateName.length());
        if (gateId == null) {
            ToastUtil.showToast(context, "参数错误，请重试!");
            pop();
        }
    }

    @Override
    public void showError(String message) {
        loadingDialog.dismiss();
        ToastUtil.showToast(context, message == null ? "修改钥匙名称失败,请重试!" : message);
    }

    @Override
    public void showSuccess() {
        // 更新钥匙缓存中的名称
        List<GateMachineByBuildingIdAndUserId> gateMachineByBuildingIdAndUserIds = GateCache.getInstance().getAllGateMachines();
        List<GateMachineByBuildingIdAndUserId> machineByBuildingIdAndUserIds = new ArrayList<>();
        // Each cached machine whose id equals gateId gets the submitted name; only those matching
        // entries are collected and passed to saveGateMachines.
        for (GateMachineByBuildingIdAndUserId machineByBuildingIdAndUserId : gateMachineByBuildingIdAndUserIds) {
            if (gateId.equals(machineByBuildingIdAndUserId.getGateMachineId())) {
                machineByBuildingIdAndUserId.setGateMachineNickName(gateName);
                machineByBuildingIdAndUserIds.add(machineByBuildingIdAndUserId);
            }
        }
        GateCache.getInstance().saveGateMachines(machineByBuildingIdAndUserIds);
        loadingDialog.dismiss();
        ToastUtil.showToast(context, "修改钥匙名称成功!");
        Bundle bundle = new Bundle();
        bundle.putString("MachineNickName", gateName);
        // The caller's onFragmentResult checks request code 5 and reads MachineNickName; 50 is the
        // result code.
        setFragmentResult(50, bundle);
        pop();
    }

    void goBack(View view) {
        pop();
    }

    @OnClick(R.id.bt_submit)
    public void onClick() {
        gateName = gateMachineName.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty and no request is
        // sent.
        if (gateName.isEmpty()) {
            ToastUtil.showToast(context, "请输入钥匙名称!");
        } else {
            loadingDialog.show("更新钥匙名称...");
            // presenter is cast to GateNamePresenter below, which holds because createPresenter
            // returns createGateNamePresenter; an override of that method must keep that type.
            String userId = UserPrefs.getInstance().getUserId();
            ((GateNamePresenter) presenter).updateGateName(userId, gateId, gateName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        UiHelper.showNetworkUnavailableDialog(context);
    }

    /**
     * Only the dialog is closed here; no message is shown for a server failure.
     */
    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createGateNamePresenter();
    }

    protected GateNamePresenter createGateNamePresenter() {
        return new GateNamePresenter(context, this);
    }
}
