/*
 * Click listener for one photo cell in a PhotoGridAdapter. It captures the photo path and adapter
 * position when the cell is bound. On a tap it hands both, with the view, to onDeleteClicked,
 * which removes the path and the File at that position.
 */
package com.dalbenix.securitycommunity.adapter;

import android.view.View;

final class GridPhotoDeleteListener implements View.OnClickListener {
    private final PhotoGridAdapter adapter;
    private final String photoPath;
    private final int position;

    private GridPhotoDeleteListener(PhotoGridAdapter adapter, String photoPath, int position) {
        this.adapter = adapter;
        this.photoPath = photoPath;
        this.position = position;
    }

    public static View.OnClickListener create(PhotoGridAdapter adapter, String photoPath, int position) {
        return new GridPhotoDeleteListener(adapter, photoPath, position);
    }

    @Override
    public void onClick(View view) {
        adapter.onDeleteClicked(photoPath, position, view);
    }
}
