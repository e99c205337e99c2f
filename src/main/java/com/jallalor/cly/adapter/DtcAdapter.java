/*
 * Shows one row per item with only the system name. The name is chosen by the item's runtime type,
 * so one adapter can serve lists of FAULTDTC, NORMALDTC or JBTDTC.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTDTC;
import com.jallalor.cly.sdk.bean.FAULTDTC;
import com.jallalor.cly.sdk.bean.NORMALDTC;

import java.util.List;

/**
 * Rows of checked systems by name: real-time readings (FAULTDTC, NORMALDTC) or the systems of a
 * full check (JBTDTC).
 */
public class DtcAdapter extends BaseAdapter {
    private final Context mContext;
    private List<?> mDatas;

    public DtcAdapter(Context context) {
        mContext = context;
    }

    /**
     * Takes the list as it is; the caller refreshes the list view.
     */
    public void setDatas(List<?> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows before setDatas.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses the recycled row when there is one, and otherwise inflates a new one without a
        // parent.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.listview_dtc_no_time, null);
        }
        Object item = mDatas.get(position);
        // Items of any other type fall back to String.valueOf, so a String item shows as it is and
        // null shows as "null".
        String name = item instanceof FAULTDTC ? ((FAULTDTC) item).getSYSTEM_NAME()
                : item instanceof NORMALDTC ? ((NORMALDTC) item).getSYSTEM_NAME()
                : item instanceof JBTDTC ? ((JBTDTC) item).getSYSTEM_NAME() : String.valueOf(item);
        ((TextView) view.findViewById(R.id.textViewDtcName)).setText(name);
        return view;
    }
}
