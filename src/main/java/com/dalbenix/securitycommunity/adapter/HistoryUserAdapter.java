/*
 * List adapter for previously used accounts. Each row shows the user's phone number and a delete
 * icon.
 */
package com.dalbenix.securitycommunity.adapter;

import android.content.Context;
import android.view.View;

import com.hyphenate.easeui.domain.EaseUser;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseArrayAdapter;
import com.dalbenix.securitycommunity.base.ViewHolderHelper;

import java.util.List;

public class HistoryUserAdapter extends BaseArrayAdapter<EaseUser> {

    public HistoryUserAdapter(Context context, List<EaseUser> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void bindView(ViewHolderHelper helper, final EaseUser item) {
        helper.setText(R.id.tv_history_name, item.getPhone());
        // item is final so the anonymous listener can capture it. A tap passes that bound object,
        // not a position, to the adapter's remove.
        helper.setOnClickListener(R.id.iv_history_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remove(item);
            }
        });
    }
}
