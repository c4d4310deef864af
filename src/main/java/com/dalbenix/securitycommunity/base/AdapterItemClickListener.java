/*
 * Routes a click on a bound row back to its adapter: BaseRecyclerAdapter creates one per bind and
 * sets it on the row view, and onClick hands the holder and clicked view to adapter.onItemClick.
 */
package com.dalbenix.securitycommunity.base;

import android.view.View;

final class AdapterItemClickListener implements View.OnClickListener {
    private final BaseRecyclerAdapter adapter;
    private final BaseViewHolder holder;

    private AdapterItemClickListener(BaseRecyclerAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(BaseRecyclerAdapter adapter, BaseViewHolder holder) {
        return new AdapterItemClickListener(adapter, holder);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(holder, v);
    }
}
