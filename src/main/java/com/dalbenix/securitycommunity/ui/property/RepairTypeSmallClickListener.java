/*
 * Adapts BaseRecyclerAdapter item clicks on the second-level type list into onSmallTypeClick on
 * the held RepairTypeFragment, passing view and position unchanged; create is the only way to
 * build one.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.view.View;

import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;

final class RepairTypeSmallClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    private final RepairTypeFragment fragment;

    private RepairTypeSmallClickListener(RepairTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.onSmallTypeClick(view, position);
    }

    public static BaseRecyclerAdapter.OnItemClickListener create(RepairTypeFragment fragment) {
        return new RepairTypeSmallClickListener(fragment);
    }

}
