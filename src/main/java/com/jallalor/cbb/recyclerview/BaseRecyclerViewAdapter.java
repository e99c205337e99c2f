/*
 * Makes the SDK adapter base produce this package's BaseViewHolder for every item view. The
 * constructors pass straight through for one layout or several.
 */
package com.jallalor.cbb.recyclerview;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The cbb screens' adapter base: the SDK's adapter base with this package's holder.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseViewHolder> extends com.jallalor.mds.sdk.recyclerview.BaseRecyclerViewAdapter<T, VH> {
    public BaseRecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int[] layoutIds) {
        super(context, datas, layoutIds);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected VH createViewHolder(View itemView) {
        // The cast is unchecked, and the object is always a plain BaseViewHolder. Subclasses that
        // declare VH as a subclass of it must override this method.
        return (VH) new BaseViewHolder(itemView);
    }
}
