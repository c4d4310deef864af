/*
 * List adapter that fills one announcement row with its title, creation date and first image.
 */
package com.dalbenix.securitycommunity.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.renvafen.util.Logger;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseArrayAdapter;
import com.dalbenix.securitycommunity.base.ViewHolderHelper;
import com.dalbenix.securitycommunity.bean.PagingAnnouncement;
import com.dalbenix.securitycommunity.util.ListUtil;

import java.util.List;

public class AnnouncementAdapter extends BaseArrayAdapter<PagingAnnouncement> {

    public AnnouncementAdapter(Context context, List<PagingAnnouncement> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void bindView(ViewHolderHelper helper, PagingAnnouncement item) {
        // 标题
        helper.setText(R.id.tv_notice_name, item.getTitle());
        // 时间
        helper.setText(R.id.tv_notice_time, item.getCreateDate());
        // 图片
        List<String> imageList = item.getImageList();
        // The photo is shown only when the image list has at least one entry and the first entry
        // is not null or empty. A null or empty list, or a blank first URL, hides the view. Any
        // further images are ignored.
        if (ListUtil.isNotEmpty(imageList) && !TextUtils.isEmpty(imageList.get(0))) {
            helper.setVisible(R.id.iv_notice_photo, true);
            Logger.debug(imageList.get(0));
            helper.setImageUrl(R.id.iv_notice_photo, imageList.get(0), -1);
        } else {
            // 图片不存在隐藏
            helper.setVisible(R.id.iv_notice_photo, false);
        }
    }
}
