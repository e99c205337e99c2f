/*
 * Subclasses supply bindViewHolder and may override createViewHolder. For each bind, the adapter
 * inflates a layout by view type, installs click and long-click handlers, then calls
 * bindViewHolder with the item at that position. The item list is held by reference, so changes
 * made through getDatas or by the caller show once the adapter is notified.
 */
package com.jallalor.mds.sdk.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter base: inflates the layout of each view type (index into the layout ids, the first one when
 * there is only one), binds each item through bindViewHolder and reports item clicks to OnItemEventListener.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> mDatas;
    protected int[] mLayoutIds;
    protected OnItemEventListener mOnItemEventListener;

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        this(context, datas, new int[]{layoutId});
    }

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int[] layoutIds) {
        mContext = context;
        mDatas = datas;
        mLayoutIds = layoutIds;
    }

    public abstract void bindViewHolder(VH holder, T item, int position);

    /**
     * When VH is a subclass of BaseViewHolder, override this to build that subclass; the unchecked
     * cast here does not check the type.
     */
    @SuppressWarnings("unchecked")
    protected VH createViewHolder(View itemView) {
        return (VH) new BaseViewHolder(itemView);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType outside the array falls back to the first layout; with two layouts, type 2 or
        // -1 inflates mLayoutIds[0]. Unless a subclass overrides getItemViewType, every type is 0.
        int layoutId = viewType >= 0 && viewType < mLayoutIds.length ? mLayoutIds[viewType] : mLayoutIds[0];
        return createViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // The position is read at click time through getAdapterPosition, so it stays right after
        // items move. The listener field is also read at click time, so setting it later still
        // takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemEventListener != null) {
                mOnItemEventListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        // With no listener the long click returns false and stays unhandled.
        holder.itemView.setOnLongClickListener(v -> mOnItemEventListener != null
                && mOnItemEventListener.onItemLongClick(v, holder.getAdapterPosition()));
        bindViewHolder(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setItemEventListener(OnItemEventListener listener) {
        mOnItemEventListener = listener;
    }

    public interface OnItemEventListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }
}
