/*
 * Sends clicks to onBackClick on the held ComplaintListFragment with the clicked view, and the
 * private constructor leaves create as the only factory.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.view.View;

final class ComplaintListBackListener implements View.OnClickListener {
    private final ComplaintListFragment fragment;

    private ComplaintListBackListener(ComplaintListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }

    public static View.OnClickListener create(ComplaintListFragment fragment) {
        return new ComplaintListBackListener(fragment);
    }

}
