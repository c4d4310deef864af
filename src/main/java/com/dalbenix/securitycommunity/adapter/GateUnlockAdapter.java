/*
 * RecyclerView adapter for gate machines that the user can unlock. Each row shows a blurred gate
 * photo and the gate's nickname.
 */
package com.dalbenix.securitycommunity.adapter;

import android.content.Context;

import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;
import com.dalbenix.securitycommunity.base.BaseViewHolder;
import com.dalbenix.securitycommunity.bean.GateMachineByBuildingIdAndUserId;

import java.util.List;

public class GateUnlockAdapter extends BaseRecyclerAdapter<GateMachineByBuildingIdAndUserId> {

    public GateUnlockAdapter(Context context, List<GateMachineByBuildingIdAndUserId> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, final GateMachineByBuildingIdAndUserId item, int position) {
        holder.setImageUrlBlurred(R.id.iv_gate_avatar, item.getGatePhotoUrl(), R.drawable.list_key_avatar_default);
        holder.setText(R.id.tv_gate_name, item.getGateMachineNickName());
        // No unlocking happens here. The button gets an UnlockClickListener holding this row's
        // gate, which posts it on the default EventBus for a subscriber of this bean type to
        // handle.
        holder.setOnClickListener(R.id.btn_key_unlock, UnlockClickListener.create(item));
    }

}
