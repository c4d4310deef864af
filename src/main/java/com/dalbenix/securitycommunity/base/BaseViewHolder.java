/*
 * RecyclerView holder that caches child views by id and offers chained setters for text,
 * visibility and images loaded with Glide. Each setter looks up its view through getView, so a
 * view is searched for once per holder and then served from the cache.
 */
package com.dalbenix.securitycommunity.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvafen.util.BlurTransformation;
import com.renvafen.util.RoundedCornersTransformation;

import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Child views keyed by id, filled lazily by getView and kept for the holder's life.
     */
    private final SparseArray<View> views = new SparseArray<>();

    private final LinkedHashSet<Integer> clickableIds = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> longClickableIds = new LinkedHashSet<>();

    /**
     * Same object as the superclass's itemView, stored again in the constructor.
     */
    public View itemView;
    public Context context;

    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;
    }

    @Deprecated
    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        View view = getView(viewId);
        view.setOnClickListener(onClickListener);
        return this;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Loads url as a bitmap, center-cropped, showing defaultDrawable until it arrives; both the
     * source and the resized image are kept in the disk cache.
     */
    public BaseViewHolder setImageUrl(int viewId, String url, int defaultDrawable) {
        ImageView view = getView(viewId);
        Glide.with(context)
                .load(url)
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultDrawable)
                .into(view);
        return this;
    }

    /**
     * radius is passed straight to RoundedCornersTransformation. Unlike setImageUrl, no centerCrop
     * is applied.
     */
    public BaseViewHolder setImageUrlTransformed(int viewId, String url, int defaultDrawable, int radius) {
        ImageView view = getView(viewId);
        Glide.with(context)
                .load(url)
                .transform(new RoundedCornersTransformation(context, radius))
                .placeholder(defaultDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * Loads the image through BlurTransformation.
     */
    public BaseViewHolder setImageUrlBlurred(int viewId, String url, int defaultDrawable) {
        ImageView view = getView(viewId);
        Glide.with(context)
                .load(url)
                .transform(new BlurTransformation(context))
                .placeholder(defaultDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }
}
