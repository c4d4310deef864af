/*
 * List adapter for the user's rooms. It shows only each TUserBuilding's nickname, in the
 * tv_room_name view.
 */
package com.dalbenix.securitycommunity.adapter;

import android.content.Context;

import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseArrayAdapter;
import com.dalbenix.securitycommunity.base.ViewHolderHelper;
import com.dalbenix.securitycommunity.bean.TUserBuilding;

import java.util.List;

public class RoomAdapter extends BaseArrayAdapter<TUserBuilding> {

    public RoomAdapter(Context context, List<TUserBuilding> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void bindView(ViewHolderHelper helper, TUserBuilding item) {
        helper.setText(R.id.tv_room_name, item.getBuildingNickName());
    }
}
