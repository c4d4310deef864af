/*
 * RecyclerView adapter for the user's complaints. Each row shows a status label with matching
 * colour and icon, the creation date, the text, and a horizontal strip of attached photos. The
 * strip is a nested RecyclerView. It receives a new LinearLayoutManager and a new PhotoAdapter
 * every time a row with images is bound.
 */
package com.dalbenix.securitycommunity.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;
import com.dalbenix.securitycommunity.base.BaseViewHolder;
import com.dalbenix.securitycommunity.bean.MyComplaintList;
import com.dalbenix.securitycommunity.util.ListUtil;

import java.util.List;

public class MyComplaintAdapter extends BaseRecyclerAdapter<MyComplaintList.HicomplaintListBean> {

    public MyComplaintAdapter(Context context, List<MyComplaintList.HicomplaintListBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, MyComplaintList.HicomplaintListBean item, int position) {

        // 客诉状态
        TextView tv_my_complaint_status = holder.getView(R.id.tv_complaint_status);
        // The constant "2" is the receiver of equals, so a null status does not throw. Null and
        // every value other than "2" fall to the else branch and get the other label, colour and
        // icon.
        if ("2".equals(item.getComplaintStatus())) {
            tv_my_complaint_status.setText("\u5df2\u5904\u7406");
            tv_my_complaint_status.setTextColor(context.getResources().getColor(R.color.complaint_have_process_color));
            // The status icon is set as the left compound drawable, and the top, right and bottom
            // drawables are cleared.
            tv_my_complaint_status.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.list_complaint_status_have_process), null, null, null);
        } else {
            tv_my_complaint_status.setText("\u672a\u5904\u7406");
            tv_my_complaint_status.setTextColor(context.getResources().getColor(R.color.complaint_to_process_color));
            tv_my_complaint_status.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.list_complaint_status_to_process), null, null, null);
        }

        // 时间
        holder.setText(R.id.tv_complaint_time, item.getCreateDateString());

        // 文字
        holder.setText(R.id.tv_complaint_content, item.getContent());

        // 图片
        List<String> imglist = item.getImglist();
        // Visibility is set in both branches because rows are recycled. Without the else branch, a
        // reused row could keep showing a previous item's photo strip.
        if (ListUtil.isNotEmpty(imglist)) {
            holder.setVisible(R.id.rv_complaint_image, true);
            RecyclerView recyclerView = holder.getView(R.id.rv_complaint_image);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Each string in imglist is handed to PhotoAdapter, which loads it with setImageUrl
            // into iv_complaint_photo.
            recyclerView.setAdapter(new PhotoAdapter(context, imglist, R.layout.recycler_item_complaint_photo_list_item));
        } else {
            holder.setVisible(R.id.rv_complaint_image, false);
        }
    }

}
