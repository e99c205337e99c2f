/*
 * Base for lists whose rows are single padded texts. Subclasses supply the text for an item, and a
 * null data list counts as empty.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list of rows that are one text each.
 */
abstract class TextRowAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected List<T> mData;

    TextRowAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    protected abstract CharSequence getText(T item);

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; anything else is replaced with a new
        // one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // 12dp converted to pixels and truncated; density 1.5 gives 18.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(getText(mData.get(position)));
        return view;
    }
}
