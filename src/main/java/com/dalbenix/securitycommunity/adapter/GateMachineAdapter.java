/*
 * RecyclerView adapter that binds each gate machine to a row showing its nickname and its photo.
 * The photo comes from getGatePhotoUrl, with list_gate_machine_place passed as the third argument
 * to setImageUrl. It shares its bean type with GateMachineSimpleAdapter and GateUnlockAdapter.
 */
package com.dalbenix.securitycommunity.adapter;

import android.content.Context;

import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;
import com.dalbenix.securitycommunity.base.BaseViewHolder;
import com.dalbenix.securitycommunity.bean.GateMachineByBuildingIdAndUserId;

import java.util.List;

public class GateMachineAdapter extends BaseRecyclerAdapter<GateMachineByBuildingIdAndUserId> {

    public GateMachineAdapter(Context context, List<GateMachineByBuildingIdAndUserId> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, GateMachineByBuildingIdAndUserId item, int position) {
        holder.setImageUrl(R.id.iv_gate_avatar, item.getGatePhotoUrl(), R.drawable.list_gate_machine_place);
        holder.setText(R.id.tv_gate_name, item.getGateMachineNickName());
    }
}
