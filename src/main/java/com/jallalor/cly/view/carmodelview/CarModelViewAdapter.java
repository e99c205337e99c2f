/*
 * Shows brand, series or model rows as plain text views and lets a letter index jump to a section.
 * The list must already be grouped by sort letter, since both the section headings and
 * getPositionForSection assume that rows with the same letter sit together.
 */
package com.jallalor.cly.view.carmodelview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of CarModelView; the first row of each section is headed by its letter.
 */
public class CarModelViewAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<CarViewBean> mData;

    public CarModelViewAdapter(Context context, List<CarViewBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The first row listed under the letter, or -1 when none is.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < mData.size(); i++) {
            // This is a linear scan; the first match is the section's first row only because the
            // list is grouped.
            if (mData.get(i).getSortLetter().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; its padding, colour and text are
        // all reset below.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.BLACK);
        CarViewBean bean = mData.get(position);
        String letter = bean.getSortLetter();
        // A row gets a heading when its letter differs from the row above; letters A, A, B put
        // headings on rows 0 and 2.
        boolean first = position == 0 || !letter.equals(mData.get(position - 1).getSortLetter());
        view.setText(first ? letter + "\n" + bean.getName() : bean.getName());
        return view;
    }
}
