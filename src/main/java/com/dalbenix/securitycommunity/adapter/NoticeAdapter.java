/*
 * RecyclerView adapter that fills each notice row with its title, creation date and first image.
 * It follows the same rules as AnnouncementAdapter, but uses a different bean and base class.
 */
package com.dalbenix.securitycommunity.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.renvafen.util.Logger;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;
import com.dalbenix.securitycommunity.base.BaseViewHolder;
import com.dalbenix.securitycommunity.bean.FindBestNewNotice;
import com.dalbenix.securitycommunity.util.ListUtil;

import java.util.List;

public class NoticeAdapter extends BaseRecyclerAdapter<FindBestNewNotice> {

    public NoticeAdapter(Context context, List<FindBestNewNotice> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, FindBestNewNotice item, int position) {
        // 标题
        holder.setText(R.id.tv_notice_name, item.getTitle());
        // 时间
        holder.setText(R.id.tv_notice_time, item.getCreateDate());
        // 图片
        List<String> imageList = item.getImageList();
        // Only the first image is used, and only if the list is non-empty and that entry is not
        // null or empty. Otherwise the photo view is hidden, so a recycled row does not keep an
        // earlier notice's picture.
        if (ListUtil.isNotEmpty(imageList) && !TextUtils.isEmpty(imageList.get(0))) {
            holder.setVisible(R.id.iv_notice_photo, true);
            Logger.debug(imageList.get(0));
            holder.setImageUrl(R.id.iv_notice_photo, imageList.get(0), -1);
        } else {
            // 图片不存在隐藏
            holder.setVisible(R.id.iv_notice_photo, false);
        }
    }
}
