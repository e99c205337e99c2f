/*
 * Binds a list of items into recycler rows. onBindViewHolder wires each row's click and long click
 * to one shared listener, then hands the row and its item to the subclass's bind. The list is kept
 * by reference, so changes its owner makes show up once the adapter is notified.
 */
package com.jallalor.bid.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A recycler adapter over a list of T whose rows report clicks and long clicks to an OnItemEventListener.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected final Context context;
    protected final List<T> list;
    protected final LayoutInflater inflater;
    private OnItemEventListener itemEventListener;

    public BaseRecyclerViewAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemEventListener(OnItemEventListener itemEventListener) {
        this.itemEventListener = itemEventListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not taken from the bind, so a row that has moved
            // since binding reports where it is now.
            if (itemEventListener != null) itemEventListener.onItemClick(v, holder.getAdapterPosition());
        });
        // With no listener the long click returns false, so the event is not consumed.
        holder.itemView.setOnLongClickListener(v -> itemEventListener != null && itemEventListener.onItemLongClick(v, holder.getAdapterPosition()));
        bind(holder, list.get(position), position);
    }

    protected abstract void bind(BaseViewHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnItemEventListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }
}
