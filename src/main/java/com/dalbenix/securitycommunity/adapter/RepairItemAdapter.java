/*
 * RecyclerView adapter for repair items. It shows each item's name as the title and its
 * getPricedetails text in the content view.
 */
package com.dalbenix.securitycommunity.adapter;

import android.content.Context;

import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;
import com.dalbenix.securitycommunity.base.BaseViewHolder;
import com.dalbenix.securitycommunity.bean.RepairTypeSmall;

import java.util.List;

public class RepairItemAdapter extends BaseRecyclerAdapter<RepairTypeSmall.RepairItemListBean> {

    public RepairItemAdapter(Context context, List<RepairTypeSmall.RepairItemListBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, RepairTypeSmall.RepairItemListBean item, int position) {
        // 标题
        holder.setText(R.id.tv_repair_type_title, item.getName());
        // 内容
        holder.setText(R.id.tv_repair_type_content, item.getPricedetails());
    }
}
