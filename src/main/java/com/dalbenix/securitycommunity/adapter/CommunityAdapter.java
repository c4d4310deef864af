/*
 * List adapter for the user's communities. Each row shows the community name. The check mark is
 * visible only for items whose isCommunitySelected is true, so it simply follows the selection
 * flags the data carries.
 */
package com.dalbenix.securitycommunity.adapter;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseArrayAdapter;
import com.dalbenix.securitycommunity.base.ViewHolderHelper;

import java.util.List;

public class CommunityAdapter extends BaseArrayAdapter<EaseUser.UserCommunityListBean> {

    public CommunityAdapter(Context context, List<EaseUser.UserCommunityListBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void bindView(ViewHolderHelper helper, EaseUser.UserCommunityListBean item) {
        helper.setText(R.id.tv_my_community, item.getName());
        helper.setVisible(R.id.iv_switch_ok, item.isCommunitySelected());
    }
}
