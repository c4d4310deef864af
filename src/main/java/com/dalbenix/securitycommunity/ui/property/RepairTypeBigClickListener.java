/*
 * Adapts BaseRecyclerAdapter item clicks on the first-level type list into onBigTypeClick on the
 * held RepairTypeFragment, passing view and position unchanged; create is the only way to build
 * one.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.view.View;

import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;

final class RepairTypeBigClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    private final RepairTypeFragment fragment;

    private RepairTypeBigClickListener(RepairTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.onBigTypeClick(view, position);
    }

    public static BaseRecyclerAdapter.OnItemClickListener create(RepairTypeFragment fragment) {
        return new RepairTypeBigClickListener(fragment);
    }

}
