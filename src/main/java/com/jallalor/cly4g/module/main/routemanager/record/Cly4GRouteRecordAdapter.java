/*
 * Binds each travel track record to one list row, using the view holder pattern so recycled rows
 * skip repeated view lookups. The inherited edit flag decides whether the row shows a checkbox,
 * and that checkbox feeds the selection methods of the base adapter. The row always shows the
 * start date, start time, end time, distance and fuel consumed. Its efficiency field has two
 * modes: a figure derived from fuel consumed when the distance is zero or can't be parsed,
 * otherwise the stored per-hundred value. Missing start or end addresses fall back to a shared
 * placeholder string.
 */
package com.jallalor.cly4g.module.main.routemanager.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.EditAbleAdapter;
import com.jallalor.cly.sdk.utils.StringFormatUtils;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly4g.bean.TravelTrackRecord;

public class Cly4GRouteRecordAdapter extends EditAbleAdapter<TravelTrackRecord> {

    public Cly4GRouteRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so the layout is inflated and its child
        // views are looked up once and cached in the tag; recycled rows read the holder back from
        // the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.listview_routemanager_record,
                    null);
            holder.textView_routemanager_starttime = (TextView) view.findViewById(R.id.textView_routemanager_starttime);
            holder.textView_routemanager_endtime = (TextView) view.findViewById(R.id.textView_routemanager_endtime);
            holder.textView_manager_record_drive_miles = (TextView) view.findViewById(R.id.textView_manager_record_drive_miles);
            holder.textView_manager_record_oil = (TextView) view.findViewById(R.id.textView_manager_record_oil);
            holder.textView_manager_record_hundred = (TextView) view.findViewById(R.id.textView_manager_record_hundred);
            holder.textView_manager_record_start = (TextView) view.findViewById(R.id.textView_manager_record_start);
            holder.textView_manager_record_arrive = (TextView) view.findViewById(R.id.textView_manager_record_arrive);
            holder.textView_routemanager_date = (TextView) view.findViewById(R.id.textView_routemanager_date);
            holder.textView_manager_record_unit_hundred = view.findViewById(R.id.textView_manager_record_unit_hundred);
            holder.tVRdOil = view.findViewById(R.id.tVRdOil);

            holder.checkBoxRecord = (CheckBox) view.findViewById(R.id.checkBoxRecord);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The cast assumes the base adapter's items are travel track records; the final local lets
        // the checkbox listener below refer to this row's record.
        final TravelTrackRecord trackDetail = (TravelTrackRecord) getItem(i);
        if (isEdit()) {
            holder.checkBoxRecord.setVisibility(View.VISIBLE);
            // A new listener is built on every bind so that it refers to the record now shown, not
            // the one the recycled row showed before.
            holder.checkBoxRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        check(trackDetail);
                    } else {
                        unCheck(trackDetail);
                    }
                }
            });
            // The listener is set before the checkbox state, so setChecked can fire it; it then
            // passes only the value that isChecked already reports, so the record's selection
            // stays as it was.
            holder.checkBoxRecord.setChecked(isChecked(trackDetail));
        } else {
            // Clearing the listener stops a recycled checkbox from still changing the selection of
            // the record it showed earlier.
            holder.checkBoxRecord.setOnCheckedChangeListener(null);
            holder.checkBoxRecord.setVisibility(View.INVISIBLE);
        }

        holder.textView_routemanager_date.setText(StringFormatUtils.defaultValueFormat(trackDetail.getTravelStartDate(), ""));
        holder.textView_routemanager_starttime.setText(StringFormatUtils.defaultValueFormat(trackDetail.getTravelStartTime(), ""));
        holder.textView_routemanager_endtime.setText(StringFormatUtils.defaultValueFormat(trackDetail.getTravelEndTime(), ""));
        holder.textView_manager_record_drive_miles.setText(StringFormatUtils.defaultValueFormat("" + trackDetail.getTravelDistance(), ""));
        holder.textView_manager_record_oil.setText(StringFormatUtils.defaultValueFormat("" + trackDetail.getFuelConsume(), ""));

        // The distance starts at zero, so any failure to parse the formatted distance text drops
        // into the zero-distance branch below.
        double distance = 0;
        try {
            distance = Double.parseDouble(StringFormatUtils.defaultNumValueFormat(
                    "" + trackDetail.getTravelDistance()));
        } catch (Exception ignored) {
        }

        if (distance == 0) {
            holder.tVRdOil.setText(getContext()
                    .getResources().getString(R.string.carbrand_record_oil_hour));
            double oil = trackDetail.getFuelConsume();
            if (oil != 0) {
                // The result is oil times 3600 (the division by 1 changes nothing), passed to
                // doubleScale with 2; for example, oil 0.0005 gives 1.8. A zero fuel value instead
                // shows the fixed text "0.00".
                holder.textView_manager_record_hundred.setText(""
                        + ConvertUtils.doubleScale(oil * 3600 / 1, 2));
            } else {
                holder.textView_manager_record_hundred.setText("0.00");
            }
            holder.textView_manager_record_unit_hundred.setText(getContext().getResources().getString(R.string.unit_lH));
        } else {
            holder.tVRdOil.setText(getContext()
                    .getResources().getString(R.string.carbrand_record_hundred));
            // The per-hundred value is shown as stored, with "--" as the fallback text, and the
            // label and unit switch to their per-hundred strings.
            holder.textView_manager_record_hundred.setText(String.format("%s",
                    StringFormatUtils.defaultValueFormat("" + trackDetail.getFuelConsume100(), "--")));
            holder.textView_manager_record_unit_hundred.setText(getContext().getResources().getString(R.string.unit_l));
        }

        // Empty or null addresses fall back to the placeholder string, so a recycled row never
        // keeps an earlier record's address.
        if (!TextUtils.isEmpty(trackDetail.getStartLocationAddress()))
            holder.textView_manager_record_start.setText(trackDetail.getStartLocationAddress());
        else {
            holder.textView_manager_record_start.setText(getContext().getResources().getString(R.string.record_place));
        }
        if (!TextUtils.isEmpty(trackDetail.getEndLocationAddress()))
            holder.textView_manager_record_arrive.setText(trackDetail.getEndLocationAddress());
        else {
            holder.textView_manager_record_arrive.setText(getContext().getResources().getString(R.string.record_place));
        }
        return view;
    }

    /**
     * Caches the row's child views for reuse; an instance lives in the tag of each inflated row.
     */
    public class ViewHolder {
        private TextView textView_routemanager_starttime;
        private TextView textView_routemanager_endtime;
        private TextView textView_manager_record_drive_miles;
        private TextView textView_manager_record_oil;
        private TextView textView_manager_record_hundred;
        private TextView textView_manager_record_start;
        private TextView textView_manager_record_arrive;
        private TextView textView_routemanager_date;
        private TextView textView_manager_record_unit_hundred;
        private TextView tVRdOil;
        public CheckBox checkBoxRecord;
    }
}
