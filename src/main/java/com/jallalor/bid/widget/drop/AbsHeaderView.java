package com.jallalor.bid.widget.drop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

/** A header a screen adds to its list: fillView builds it from the data and adds it to the list. */
public abstract class AbsHeaderView<T> {
    protected final Activity mContext;
    protected final LayoutInflater mInflate;

    public AbsHeaderView(Activity context) {
        this.mContext = context;
        this.mInflate = LayoutInflater.from(context);
    }

    public boolean fillView(T t, ListView listView) {
        if (t == null) return false;
        getView(t, listView);
        return true;
    }

    protected abstract void getView(T t, ListView listView);
}
