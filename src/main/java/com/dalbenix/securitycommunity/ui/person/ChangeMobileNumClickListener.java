/*
 * A click listener that passes every click to ChangeMobileNumFragment.goBack, so the fragment does
 * not have to implement the listener itself. Instances come only from create, because the
 * constructor is private.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

final class ChangeMobileNumClickListener implements View.OnClickListener {
    private final ChangeMobileNumFragment fragment;

    private ChangeMobileNumClickListener(ChangeMobileNumFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChangeMobileNumFragment fragment) {
        return new ChangeMobileNumClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.goBack(view);
    }
}
