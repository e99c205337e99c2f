/*
 * List adapter with one row per Tcp768Data, each showing only the record's system name. Rows reuse
 * their views through a holder kept in the view tag.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.bean.Tcp768Data;

import java.util.List;

/**
 * @desc 4G体检故障码Adapter
 *
 */
public class Cly4gDtcAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Null until setDatas is called; getCount treats null as an empty list.
     */
    private List<Tcp768Data> mDatas = null;

    public Cly4gDtcAdapter(Context context) {
        this.mContext = context;
    }

    public List<Tcp768Data> getDatas() {
        return mDatas;
    }

    /**
     * Only swaps the reference and does not notify; the list redraws after notifyDataSetChanged.
     */
    public void setDatas(List<Tcp768Data> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        // Expects a list to be set; the list view only asks for positions below getCount.
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.listview_dtc_no_time, null);
            holder = new ViewHolder();
            holder.mTextViewName = (TextView) view.findViewById(R.id.textViewDtcName);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Tcp768Data mData = mDatas.get(i);
        holder.mTextViewName.setText(mData.getSystemName());
        return view;
    }

    /**
     * Views looked up once per inflated row and reused through the tag.
     */
    static class ViewHolder {
        TextView mTextViewName;
        TextView mTextViewTime;
    }
}
