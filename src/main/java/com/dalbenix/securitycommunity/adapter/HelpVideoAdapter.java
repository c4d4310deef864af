/*
 * List adapter for help videos. Each row shows the video's description and cover image over a
 * background colour chosen by row position.
 */
package com.dalbenix.securitycommunity.adapter;

import android.content.Context;

import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseArrayAdapter;
import com.dalbenix.securitycommunity.base.ViewHolderHelper;
import com.dalbenix.securitycommunity.bean.GuideVideoBean;

import java.util.List;

public class HelpVideoAdapter extends BaseArrayAdapter<GuideVideoBean> {

    /**
     * Six background colour resources, used in turn as rows go down the list.
     */
    private int[] colors = new int[]{
            R.color.key_video_help_bg_color_1,
            R.color.key_video_help_bg_color_2,
            R.color.key_video_help_bg_color_3,
            R.color.key_video_help_bg_color_4,
            R.color.key_video_help_bg_color_5,
            R.color.key_video_help_bg_color_6
    };

    public HelpVideoAdapter(Context context, List<GuideVideoBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void bindView(ViewHolderHelper helper, GuideVideoBean item) {
        int position = helper.getPosition();
        // Position modulo the array length picks the colour. For example, position 7 gives 7 % 6 =
        // 1, the second colour. Adding or removing entries in colors changes the cycle length with
        // no other edits.
        helper.setBackgroundColorRes(R.id.rl_video_help_bg, colors[position % colors.length]);
        helper.setText(R.id.tv_help_video_title, item.getVideoDescribe());
        helper.setImageUrl(R.id.iv_help_video_img, item.getVideoPhoto(), R.drawable.ic_help_app_video_default);
    }
}
