/*
 * Click listener that posts its captured gate object to the default EventBus on each click. The
 * unlock itself is left to whichever subscriber receives that bean type. GateUnlockAdapter creates
 * one per row through create.
 */
package com.dalbenix.securitycommunity.adapter;

import android.view.View;

import com.dalbenix.securitycommunity.bean.GateMachineByBuildingIdAndUserId;

import org.greenrobot.eventbus.EventBus;

final class UnlockClickListener implements View.OnClickListener {
    private final GateMachineByBuildingIdAndUserId gate;

    private UnlockClickListener(GateMachineByBuildingIdAndUserId gate) {
        this.gate = gate;
    }

    public static View.OnClickListener create(GateMachineByBuildingIdAndUserId gate) {
        return new UnlockClickListener(gate);
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(gate);
    }
}
