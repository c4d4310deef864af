/*
 * RecyclerView adapter whose items are image URL strings. Each string is loaded into
 * iv_complaint_photo, with ic_neighbor_action_photo as the third argument to setImageUrl.
 * MyComplaintAdapter uses it for its photo strip.
 */
package com.dalbenix.securitycommunity.adapter;

import android.content.Context;

import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;
import com.dalbenix.securitycommunity.base.BaseViewHolder;

import java.util.List;

public class PhotoAdapter extends BaseRecyclerAdapter<String> {

    public PhotoAdapter(Context context, List<String> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, String item, int position) {
        holder.setImageUrl(R.id.iv_complaint_photo, item, R.drawable.ic_neighbor_action_photo);
    }
}
