/*
 * Click listener bound to one photo in a PhotoPickAdapter. It captures the photo path and adapter
 * position when the cell is bound. On a tap it passes both, with the clicked view, to the
 * adapter's onDeleteClicked.
 */
package com.dalbenix.securitycommunity.adapter;

import android.view.View;

final class AddPhotoDeleteListener implements View.OnClickListener {
    private final PhotoPickAdapter adapter;
    private final String photoPath;
    private final int position;

    private AddPhotoDeleteListener(PhotoPickAdapter adapter, String photoPath, int position) {
        this.adapter = adapter;
        this.photoPath = photoPath;
        this.position = position;
    }

    public static View.OnClickListener create(PhotoPickAdapter adapter, String photoPath, int position) {
        return new AddPhotoDeleteListener(adapter, photoPath, position);
    }

    @Override
    public void onClick(View view) {
        adapter.onDeleteClicked(photoPath, position, view);
    }
}
