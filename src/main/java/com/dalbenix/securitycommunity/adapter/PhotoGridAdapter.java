/*
 * RecyclerView adapter for an editable photo grid. Every data entry except the last is a photo
 * cell, and the last is an add button. getItemViewType picks a type from the position,
 * createItemViewHolder inflates the matching layout, and bindItem attaches a delete or add
 * listener. Those listeners call back into onDeleteClicked and onAddClicked. These keep the path
 * list and the parallel File list in step, and pass add taps to the registered OnAddClickListener.
 */
package com.dalbenix.securitycommunity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvafen.util.ScreenScaler;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;
import com.dalbenix.securitycommunity.base.BaseViewHolder;
import com.dalbenix.securitycommunity.util.ListUtil;

import java.io.File;
import java.util.List;

public class PhotoGridAdapter extends BaseRecyclerAdapter {

    /**
     * View type codes returned by getItemViewType. They are final and initialised with constants,
     * so they can serve as case labels in createItemViewHolder.
     */
    private final int photoMode = 0;
    private final int addMode = 1;

    private int photoLayoutId;
    private int addLayoutId;
    private List<File> files;

    /**
     * layoutResIds must hold at least two ids: the photo layout first and the add layout second.
     * Passing fewer throws ArrayIndexOutOfBoundsException.
     */
    public PhotoGridAdapter(Context context, List<String> data, List<File> files, int... layoutResIds) {
        super(context, data, layoutResIds[0]);
        photoLayoutId = layoutResIds[0];
        addLayoutId = layoutResIds[1];
        this.files = files;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case photoMode:
                View photoView = inflater.inflate(photoLayoutId, parent, false);
                ScreenScaler.scale(photoView);
                baseViewHolder = new PhotoHolder(photoView, context);
                break;
            case addMode:
                View addView = inflater.inflate(addLayoutId, parent, false);
                ScreenScaler.scale(addView);
                baseViewHolder = new AddHolder(addView, context);
                break;
            default:
                baseViewHolder = super.createItemViewHolder(parent, viewType);
                break;
        }
        return baseViewHolder;
    }

    void onAddClicked(View view) {
        // A tap on the add cell does nothing until setAddListener has been called.
        if (addListener != null) {
            addListener.onAddClick();
        }
    }

    private OnAddClickListener addListener;

    public void setAddListener(OnAddClickListener addListener) {
        this.addListener = addListener;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (String) item, position);
    }

    protected void bindItem(BaseViewHolder holder, final String item, final int position) {
        // The holder class, chosen in createItemViewHolder from the view type, decides the branch.
        // The add cell's data string is never read.
        if (holder instanceof AddHolder) {
            holder.setOnClickListener(R.id.iv_add_photo, AddClickListener.create(this));
        } else {
            holder.setImageUrlTransformed(R.id.iv_add_photo, item, -1, 5);
            holder.setOnClickListener(R.id.iv_delete_photo, GridPhotoDeleteListener.create(this, item, position));
        }
    }

    void onDeleteClicked(String photoPath, int position, View view) {
        removeItem(photoPath);
        // files is changed only when it is non-empty and position is in range. A grid built with
        // null or fewer files than paths just drops the path.
        if (!ListUtil.isEmpty(files) && position < files.size()) {
            files.remove(position);
        }
    }

    // 最后一项为添加按钮
    @Override
    public int getItemViewType(int position) {
        // With three entries, positions 0 and 1 are photos and position 2 is the add button.
        return position == data.size() - 1 ? addMode : photoMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    private class PhotoHolder extends BaseViewHolder {
        protected PhotoHolder(View itemView, Context context) {
            super(itemView, context);
        }
    }

    private class AddHolder extends BaseViewHolder {
        protected AddHolder(View itemView, Context context) {
            super(itemView, context);
        }
    }
}
