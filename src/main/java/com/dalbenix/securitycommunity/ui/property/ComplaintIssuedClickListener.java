/*
 * Routes each view click to onViewClick on the held fragment, passing the clicked view through,
 * and create is the only way to build one since the constructor is private.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.view.View;

final class ComplaintIssuedClickListener implements View.OnClickListener {
    private final ComplaintIssuedFragment fragment;

    private ComplaintIssuedClickListener(ComplaintIssuedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClick(view);
    }

    public static View.OnClickListener create(ComplaintIssuedFragment fragment) {
        return new ComplaintIssuedClickListener(fragment);
    }

}
