/*
 * RecyclerView adapter for the user's repair requests. Each row shows the request's image, title,
 * content and date, plus a status icon chosen from its repair state.
 */
package com.dalbenix.securitycommunity.adapter;

import android.content.Context;

import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;
import com.dalbenix.securitycommunity.base.BaseViewHolder;
import com.dalbenix.securitycommunity.bean.MyRepairList;

import java.util.List;

public class RepairAdapter extends BaseRecyclerAdapter<MyRepairList.HiygjrepairlistBean> {

    public RepairAdapter(Context context, List<MyRepairList.HiygjrepairlistBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, MyRepairList.HiygjrepairlistBean item, int position) {
        // 图片
        holder.setImageUrl(R.id.iv_repair_image, item.getImageURL(), R.drawable.list_common_image_place);
        // 标题
        holder.setText(R.id.tv_repair_title, item.getTitle());
        // 内容
        holder.setText(R.id.tv_repair_content, item.getRepairContent());
        // 时间
        holder.setText(R.id.tv_repair_time, item.getCreateDate());
        // 状态
        String repairState;
        // A null state is treated as "0". Switching on a null String would throw
        // NullPointerException.
        if (item.getRepairState() == null) {
            repairState = "0";
        } else {
            repairState = item.getRepairState();
        }
        // "0", "1" and "2" each select their own status icon. Any other value sets no status image
        // in this method.
        switch (repairState) {
            case "0":
                holder.setImageResource(R.id.iv_repair_status, R.drawable.list_my_repair_status_to_process);
                break;
            case "1":
                holder.setImageResource(R.id.iv_repair_status, R.drawable.list_my_repair_status_in_process);
                break;
            case "2":
                holder.setImageResource(R.id.iv_repair_status, R.drawable.list_my_repair_status_have_process);
                break;
        }
    }
}
