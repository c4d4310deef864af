/*
 * Row holder for AdapterView-style adapters. get either inflates a new row and stores the helper
 * in its tag, or recovers the helper from a recycled row's tag and updates its position. Child
 * views are cached by id, and chained setters fill them. getPosition returns the position from the
 * latest get.
 */
package com.dalbenix.securitycommunity.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvafen.util.ScreenScaler;

public class ViewHolderHelper {

    private Context context;
    private View convertView;
    private int position;
    private SparseArray<View> views;

    public ViewHolderHelper(Context context, int layoutId, ViewGroup viewGroup, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();
        // Inflates without attaching, scales the row, then tags it with this helper so that get
        // can find it when the row is recycled.
        convertView = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        ScreenScaler.scale(convertView);
        convertView.setTag(this);
    }

    public static ViewHolderHelper get(Context context, View convertView, int layoutId, ViewGroup viewGroup, int position) {
        ViewHolderHelper holder;
        if (convertView == null) {
            holder = new ViewHolderHelper(context, layoutId, viewGroup, position);
        } else {
            // A recycled convertView must have been made here, or the tag cast fails. The layoutId
            // argument is ignored on reuse, so each list must use one layout.
            holder = (ViewHolderHelper) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }


    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // Cached per helper, and the helper travels with the recycled row, so lookups carry
            // over when the row is reused for another position.
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolderHelper setBackgroundColorRes(int viewId, int colorId) {
        View view = getView(viewId);
        // colorId is a color resource id, resolved to a color value here before it is applied.
        int color = context.getResources().getColor(colorId);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolderHelper setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        View view = getView(viewId);
        view.setOnClickListener(onClickListener);
        return this;
    }

    public ViewHolderHelper setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public ViewHolderHelper setImageUrl(int viewId, String url, int defaultDrawable) {
        ImageView view = getView(viewId);
        // Unlike BaseViewHolder.setImageUrl, there is no asBitmap step here.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultDrawable)
                .into(view);
        return this;
    }

    public ViewHolderHelper setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public int getPosition() {
        // INVALID_POSITION is treated as "no position given".
        if (position == AdapterView.INVALID_POSITION) {
            throw new IllegalStateException("Use BaseAdapterHelper constructor " +
                    "with position if you need to retrieve the position.");
        }
        return position;
    }
}
