/*
 * RecyclerView adapter that lists repair types by name only, one text view per row, using the
 * RepairTypeBig type beans.
 */
package com.dalbenix.securitycommunity.adapter;

import android.content.Context;

import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;
import com.dalbenix.securitycommunity.base.BaseViewHolder;
import com.dalbenix.securitycommunity.bean.RepairTypeBig;

import java.util.List;

public class RepairTypeAdapter extends BaseRecyclerAdapter<RepairTypeBig.RepairtypelistBean> {

    public RepairTypeAdapter(Context context, List<RepairTypeBig.RepairtypelistBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, RepairTypeBig.RepairtypelistBean item, int position) {
        holder.setText(R.id.tv_repair_type_name, item.getName());
    }
}
