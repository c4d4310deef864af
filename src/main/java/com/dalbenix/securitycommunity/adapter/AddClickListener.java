/*
 * Click listener that forwards a tap on the add-photo cell to PhotoGridAdapter.onAddClicked.
 * Instances come only from create, because the constructor is private.
 */
package com.dalbenix.securitycommunity.adapter;

import android.view.View;

final class AddClickListener implements View.OnClickListener {
    private final PhotoGridAdapter adapter;

    private AddClickListener(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(PhotoGridAdapter adapter) {
        return new AddClickListener(adapter);
    }

    @Override
    public void onClick(View view) {
        adapter.onAddClicked(view);
    }
}
