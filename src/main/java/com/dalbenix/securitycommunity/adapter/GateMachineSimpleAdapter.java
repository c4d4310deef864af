/*
 * Array-adapter counterpart of GateMachineAdapter, built on BaseArrayAdapter and ViewHolderHelper
 * instead of the RecyclerView base. It binds the same gate machine fields into the
 * gate_machine_icon and gate_machine_name views. These are the photo URL, with
 * list_gate_machine_place as the third argument, and the nickname.
 */
package com.dalbenix.securitycommunity.adapter;

import android.content.Context;

import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseArrayAdapter;
import com.dalbenix.securitycommunity.base.ViewHolderHelper;
import com.dalbenix.securitycommunity.bean.GateMachineByBuildingIdAndUserId;

import java.util.List;

public class GateMachineSimpleAdapter extends BaseArrayAdapter<GateMachineByBuildingIdAndUserId> {


    public GateMachineSimpleAdapter(Context context, List<GateMachineByBuildingIdAndUserId> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void bindView(ViewHolderHelper helper, GateMachineByBuildingIdAndUserId item) {
        helper.setImageUrl(R.id.gate_machine_icon, item.getGatePhotoUrl(), R.drawable.list_gate_machine_place);
        helper.setText(R.id.gate_machine_name, item.getGateMachineNickName());
    }
}
