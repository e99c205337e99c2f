/*
 * Builds each speed-test row anew and never reuses convertView. A checkbox is shown only in edit
 * mode and is ticked when the base class reports the record as checked. A padded text follows it
 * with "0-" plus PARAM in km/h, the seconds used and, on a second line, the date.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.cly.sdk.bean.SpeedTestRecord;

/**
 * The speed test records: target speed, time used and date. In edit mode each row shows whether it
 * is checked; the page checks rows on click.
 */
public class SpeedTestRecordAdapter extends EditAbleAdapter<SpeedTestRecord.RESULTSBean> {
    public SpeedTestRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(getContext());
        CheckBox box = new CheckBox(getContext());
        // The box only displays the state and takes neither clicks nor focus, so a click on the
        // row does the checking.
        box.setClickable(false);
        box.setFocusable(false);
        SpeedTestRecord.RESULTSBean data = (SpeedTestRecord.RESULTSBean) getItem(position);
        box.setChecked(isChecked(data));
        box.setVisibility(isEdit() ? View.VISIBLE : View.GONE);
        row.addView(box);
        TextView text = new TextView(getContext());
        // 12dp converted to pixels and truncated; at density 2.0 that is 24 px.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("0-" + data.getPARAM() + "km/h    " + data.getUSEDTIME() + "秒\n" + data.getTIME());
        row.addView(text);
        return row;
    }
}
