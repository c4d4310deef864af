package com.dalbenix.securitycommunity.adapter;

import android.content.Context;
import android.view.View;

import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;
import com.dalbenix.securitycommunity.base.BaseViewHolder;

import java.io.File;
import java.util.List;

/**
 * data holds the photo paths for display. files holds the matching File objects, kept at the same
 * index.
 */
public class PhotoPickAdapter extends BaseRecyclerAdapter<String> {

    private List<File> files;

    public PhotoPickAdapter(Context context, List<String> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    public PhotoPickAdapter(Context context, List<String> data, List<File> files, int layoutResId) {
        this(context, data, layoutResId);
        this.files = files;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, final String item, int position) {
        holder.setImageUrlTransformed(R.id.iv_add_photo, item, -1, 5);
        holder.setOnClickListener(R.id.iv_delete_photo, AddPhotoDeleteListener.create(this, item, position));
    }

    /**
     * Removes the path from data and the File at the same position, so the two lists stay aligned.
     * An adapter built without files has only the paths to remove.
     */
    void onDeleteClicked(String item, int position, View view) {
        removeItem(item);
        if (files != null) {
            files.remove(position);
        }
    }
}
