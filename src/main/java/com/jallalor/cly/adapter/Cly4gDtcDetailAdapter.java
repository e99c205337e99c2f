/*
 * Lists the fault codes of one Tcp768Data record, each row showing a code, its description, the
 * record's system name and the time. setDtcDetails swaps the record without notifying. getCount
 * and getItem treat a missing record or code list as empty, while getView expects a position below
 * getCount.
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
import com.jallalor.cly4g.bean.TcpDtcListData;

public class Cly4gDtcDetailAdapter extends BaseAdapter {

    private Context context;
    private Tcp768Data mDtcDetails;
    /**
     * Fallback text for a fault with no description; the empty start value is replaced in the
     * constructor with the falut_code resource string.
     */
    private String nullString = "";

    public Cly4gDtcDetailAdapter(Context context) {
        this.context = context;
        this.nullString = context.getResources().getString(R.string.falut_code);
    }

    public Tcp768Data getDtcDetails() {
        return mDtcDetails;
    }

    public void setDtcDetails(Tcp768Data mDtcDetails) {
        this.mDtcDetails = mDtcDetails;
    }

    @Override
    public int getCount() {
        // Zero rows when either the record or its code list is null.
        return mDtcDetails == null || mDtcDetails.getDtcList() == null ? 0 : mDtcDetails.getDtcList().size();
    }

    @Override
    public Object getItem(int i) {
        return mDtcDetails == null || mDtcDetails.getDtcList() == null ? null : mDtcDetails.getDtcList().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.listview_dtcdetail, null);
            holder.tvFalutCode = (TextView) view.findViewById(R.id.tvFalutCode);
            holder.tvFalutSystem = (TextView) view.findViewById(R.id.tvFalutSystem);
            holder.tvFalutAnalysis = (TextView) view.findViewById(R.id.tvFalutAnalysis);
            holder.tvFalutTime = (TextView) view.findViewById(R.id.tvFalutTime);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Elements of the code list are cast to TcpDtcListData to read code, description and time.
        TcpDtcListData data = (TcpDtcListData) mDtcDetails.getDtcList().get(i);
        holder.tvFalutCode.setText(data.getFaultCode());

        // Only null falls back to the resource string; an empty description is shown as it is.
        String description = data.getDescription() == null ? nullString : data.getDescription();
        holder.tvFalutAnalysis.setText(description);

        // Every row repeats the same system name, since all codes belong to one record.
        holder.tvFalutSystem.setText(mDtcDetails.getSystemName());
        holder.tvFalutTime.setText(data.getTime());
        return view;
    }

    private class ViewHolder {
        private TextView tvFalutCode;
        private TextView tvFalutSystem;
        private TextView tvFalutAnalysis;
        private TextView tvFalutTime;
    }
}
