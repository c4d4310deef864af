/*
 * Base for RecyclerView lists with one item layout. Rows are inflated and scaled in
 * createItemViewHolder and filled by the subclass's convertItem. Clicks reach the registered
 * OnItemClickListener through AdapterItemClickListener, which calls back into onItemClick. data is
 * the caller's list, not a copy, and it sets the item count.
 */
package com.dalbenix.securitycommunity.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvafen.util.ScreenScaler;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected LayoutInflater inflater;
    protected List<T> data;
    protected int layoutId;
    protected Context context;
    private BaseRecyclerAdapter.OnItemClickListener listener;

    public BaseRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Inflates without attaching to the parent, as RecyclerView adds the view itself, then scales
     * it with ScreenScaler before wrapping it.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(layoutId, viewGroup, false);
        ScreenScaler.scale(view);
        return new BaseViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A new click listener is set on every bind; it reads the position only when clicked, so a row
     * that has moved reports its current place.
     */
    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        convertItem(holder, this.data.get(position), position);
        holder.getItemView().setOnClickListener(AdapterItemClickListener.create(this, holder));
    }

    void onItemClick(BaseViewHolder holder, View view) {
        // The click is dropped when the holder reports NO_POSITION.
        if (this.listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION)
            this.listener.onItemClick(holder.itemView, holder.getAdapterPosition());
    }

    protected abstract void convertItem(BaseViewHolder holder, T item, int position);

    /**
     * Removes the first equal element and redraws every row, since the removed position is not
     * known here.
     */
    public void removeItem(T item){
        data.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public static interface OnItemClickListener {
        public void onItemClick(View itemView, int position);
    }

    public T getItem(int position){
        return this.data.get(position);
    }
}
