/*
 * A click listener that passes every click to ChangeMobileNumNextFragment.goBack, so the fragment
 * does not have to implement the listener itself. Instances come only from create, because the
 * constructor is private.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

final class ChangeMobileNumNextClickListener implements View.OnClickListener {
    private final ChangeMobileNumNextFragment fragment;

    private ChangeMobileNumNextClickListener(ChangeMobileNumNextFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChangeMobileNumNextFragment fragment) {
        return new ChangeMobileNumNextClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.goBack(view);
    }
}
