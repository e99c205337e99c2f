/*
 * Binds drive-log records to rows of a list that can switch into an edit mode with one check box
 * per row. Selection state comes from the EditAbleAdapter base through isEdit, check, unCheck and
 * isChecked; getView only reflects that state and forwards box toggles to it. Each row shows a
 * date and times cut from the departure and arrival strings, plus the mileage and fuel. It also
 * shows a consumption figure whose formula, label and unit depend on whether the mileage is zero.
 * Start and destination names fall back to a placeholder string when they are empty.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.DrivelLog;
import com.jallalor.cly.utils.ConvertUtils;

public class RouteRecordAdapter extends EditAbleAdapter<DrivelLog> {

	public RouteRecordAdapter(Context context) {
		super(context);
	}

	/**
	 * Caches a row's child views, and is kept in the row's tag so recycled rows skip the lookups.
	 */
	public class ViewHolder {
		private TextView textView_routemanager_starttime, textView_routemanager_endtime, textView_manager_record_drive_miles,
				textView_routemanager_date, textView_manager_record_oil,
				textView_manager_record_hundred, textView_manager_record_unit_hundred;
		private AppCompatTextView textView_manager_record_start, textView_manager_record_arrive;
		private TextView tVRdOil;
		public CheckBox checkBoxRecord;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// 导航记录adapter
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.listview_routemanager_record, null);
			holder.textView_routemanager_starttime = (TextView) convertView
					.findViewById(R.id.textView_routemanager_starttime);
			holder.textView_routemanager_endtime = (TextView) convertView
					.findViewById(R.id.textView_routemanager_endtime);
			holder.textView_manager_record_drive_miles = (TextView) convertView
					.findViewById(R.id.textView_manager_record_drive_miles);
			holder.textView_manager_record_oil = (TextView) convertView
					.findViewById(R.id.textView_manager_record_oil);
			holder.textView_manager_record_hundred = (TextView) convertView
					.findViewById(R.id.textView_manager_record_hundred);
			holder.textView_manager_record_start = (AppCompatTextView) convertView
					.findViewById(R.id.textView_manager_record_start);
			holder.textView_manager_record_arrive = (AppCompatTextView) convertView
					.findViewById(R.id.textView_manager_record_arrive);
			holder.textView_routemanager_date = (TextView) convertView
					.findViewById(R.id.textView_routemanager_date);
			holder.textView_manager_record_unit_hundred = (TextView) convertView
					.findViewById(R.id.textView_manager_record_unit_hundred);
			holder.tVRdOil = (TextView) convertView
					.findViewById(R.id.tVRdOil);
			holder.checkBoxRecord = (CheckBox) convertView.findViewById(R.id.checkBoxRecord);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The base adapter's getItem is cast to a record; it is final so the check box listener
		// below can capture it.
		final DrivelLog drivelLog = (DrivelLog) getItem(position);
		if (isEdit()) {
			holder.checkBoxRecord.setVisibility(View.VISIBLE);
			// The listener is attached before setChecked restores the box. If that call changes
			// the state, the listener runs check or unCheck for this same record, which agrees
			// with what isChecked already reports.
			holder.checkBoxRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						check(drivelLog);
					} else {
						unCheck(drivelLog);
					}
				}
			});
			holder.checkBoxRecord.setChecked(isChecked(drivelLog));
		} else {
			// Detaching the listener stops a recycled box from acting on the record this row
			// showed earlier. The box is made invisible, not gone, so the row layout keeps its
			// width.
			holder.checkBoxRecord.setOnCheckedChangeListener(null);
			holder.checkBoxRecord.setVisibility(View.INVISIBLE);
		}

		// Both timestamps must have the form "date time" with a single space, and a time part at
		// least five characters long. For a time part of "08:15:30" the time cell shows "08:15". A
		// value without a space makes split return one element, and indexing [1] then throws.
		holder.textView_routemanager_date.setText(drivelLog.getDEPARTURETIME().split(" ")[0]);
		holder.textView_routemanager_starttime.setText(drivelLog
				.getDEPARTURETIME().split(" ")[1].substring(0, 5));
		holder.textView_routemanager_endtime.setText(drivelLog
				.getARRIVALTIME().split(" ")[1].substring(0, 5));
		holder.textView_manager_record_drive_miles.setText(drivelLog
				.getMILEAGE());
		holder.textView_manager_record_oil.setText(drivelLog
				.getFUELCONSUMPTION());

		// Mileage that cannot be parsed is treated as 0, which sends the row into the per-hour
		// branch below.
		double milage = 0;
		try {
			milage = Double.parseDouble(drivelLog.getMILEAGE());
		} catch (Exception e) {
		}
		// With zero mileage the row shows fuel per hour, reading TRAVELTIME as seconds. For a fuel
		// value of 0.5 and a time of 1800, oil * 3600 / 1800 is 1.0, which is passed to
		// ConvertUtils.doubleScale with scale 2. Unlike the mileage, a fuel or time value that
		// cannot be parsed here throws NumberFormatException.
		if (milage == 0) {
			holder.tVRdOil.setText(getContext().getResources().getString(R.string.carbrand_record_oil_hour));
			double oil = Double.parseDouble((drivelLog.getFUELCONSUMPTION()));
			int saveTime = Integer.parseInt(drivelLog.getTRAVELTIME());
			// A non-positive travel time skips the division, so zero time cannot divide by zero,
			// and the row shows "0.00".
			if (saveTime > 0) {
				if (oil != 0) {
					double oilLitre = oil * 3600 / saveTime;
					holder.textView_manager_record_hundred.setText(""
							+ ConvertUtils.doubleScale(oilLitre, 2));
				} else {
					holder.textView_manager_record_hundred.setText("0.00");
				}
			} else {
				holder.textView_manager_record_hundred.setText("0.00");
			}
			holder.textView_manager_record_unit_hundred.setText(getContext()
			.getResources().getString(R.string.unit_lH));
		} else {
			// With nonzero mileage the row shows the stored per-hundred-kilometre value, but any
			// value above 30 is displayed as "30". For example, 42.7 shows "30" and 8.5 shows the
			// stored text unchanged.
			holder.tVRdOil.setText(getContext().getResources().getString(R.string.carbrand_record_hundred));
			if ((Double.parseDouble(drivelLog
					.getHUNDREDKILOMETERS()))>30) {
				holder.textView_manager_record_hundred.setText("30");
			}else{
				holder.textView_manager_record_hundred.setText(drivelLog
						.getHUNDREDKILOMETERS());
			}
			holder.textView_manager_record_unit_hundred.setText(getContext()
			.getResources().getString(R.string.unit_l));
		}

		// An empty or null start name falls back to the record_place string; the destination below
		// does the same.
		if (!TextUtils.isEmpty(drivelLog.getFROM())) {
			holder.textView_manager_record_start.setText(drivelLog
					.getFROM());
		} else {
			holder.textView_manager_record_start.setText(getContext()
					.getResources().getString(R.string.record_place));
		}

		if (!TextUtils.isEmpty(drivelLog.getDESTINANTION())) {
			holder.textView_manager_record_arrive.setText(drivelLog
					.getDESTINANTION());
		} else {
			holder.textView_manager_record_arrive.setText(getContext()
					.getResources().getString(R.string.record_place));
		}
		return convertView;
	}

}
