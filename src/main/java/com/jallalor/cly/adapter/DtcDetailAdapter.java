/*
 * Lists the fault codes of one DtcDetails result, one row per code. The count and the items come
 * from the code list inside its data, and there are zero rows when the details, their data or the
 * list are missing. Each row shows its own code and text, while the system name and time are
 * shared by every row.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;

public class DtcDetailAdapter extends BaseAdapter {

	private Context context;

	private DtcDetails mDtcDetails;

	public DtcDetails getDtcDetails() {
		return mDtcDetails;
	}

	public void setDtcDetails(DtcDetails mDtcDetails) {
		this.mDtcDetails = mDtcDetails;
	}

	/**
	 * Text shown when a code has no explanation; the constructor loads it from the falut_code
	 * string resource, so it needs a context that has resources.
	 */
	private String nullString = "";

	public DtcDetailAdapter(Context context) {
		super();
		this.context = context;
		nullString = context.getResources().getString(R.string.falut_code);
	}

	@Override
	public int getCount() {
		return mDtcDetails != null && mDtcDetails.getData() != null
				&& mDtcDetails.getData().getVALUE() != null ? mDtcDetails
				.getData().getVALUE().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mDtcDetails != null && mDtcDetails.getData() != null
				&& mDtcDetails.getData().getVALUE() != null ? mDtcDetails
				.getData().getVALUE().get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == convertView) {

			viewHolder = new ViewHolder();

			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.listview_dtcdetail, null);
			viewHolder.tvFalutCode = (TextView) convertView
					.findViewById(R.id.tvFalutCode);
			viewHolder.tvFalutSystem = (TextView) convertView
					.findViewById(R.id.tvFalutSystem);
			viewHolder.tvFalutAnalysis = (TextView) convertView
					.findViewById(R.id.tvFalutAnalysis);
			viewHolder.tvFalutTime = (TextView) convertView
					.findViewById(R.id.tvFalutTime);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		// No null checks are needed here because getView is only asked for positions below
		// getCount, which is zero unless the details, data and list all exist.
		FaultcodeTranslation detail = mDtcDetails.getData().getVALUE().get(position);

		viewHolder.tvFalutCode.setText(detail.getFAULTCODE());
		viewHolder.tvFalutAnalysis.setText(detail.getTEXT() != null ? detail
				.getTEXT() : nullString);
		// The system name and time are read from the shared data, so every row shows the same
		// values.
		viewHolder.tvFalutSystem.setText(mDtcDetails.getData()
				.getSYSTEM_NAME());
		viewHolder.tvFalutTime.setText(mDtcDetails.getData().getTIME());
		return convertView;
	}

	private class ViewHolder {
		private TextView tvFalutCode;
		private TextView tvFalutSystem;
		private TextView tvFalutAnalysis;
		private TextView tvFalutTime;
	}

}
