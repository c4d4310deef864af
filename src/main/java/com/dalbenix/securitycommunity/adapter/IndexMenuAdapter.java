/*
 * RecyclerView adapter for the home menu entries. It passes each entry's getImage value to
 * setImageResource and its name to the text view.
 */
package com.dalbenix.securitycommunity.adapter;

import android.content.Context;

import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;
import com.dalbenix.securitycommunity.base.BaseViewHolder;
import com.dalbenix.securitycommunity.bean.IndexMenuList;

import java.util.List;

public class IndexMenuAdapter extends BaseRecyclerAdapter<IndexMenuList> {


    public IndexMenuAdapter(Context context, List<IndexMenuList> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, IndexMenuList item, int position) {
        holder.setImageResource(R.id.iv_index_menu_image, item.getImage());
        holder.setText(R.id.tv_index_menu_name, item.getName());
    }
}
