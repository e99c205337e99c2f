/*
 * Shows fault codes as a list, one row per map in listMap. The code comes from the "FAULTCODE" key
 * and the analysis from "TEXT". Every row shows the same system name and time, taken from
 * dataStrings[0] and dataStrings[1]. Rows reuse inflated views through a holder kept in each
 * view's tag.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.List;
import java.util.Map;

/**
 * 故障码展示适配器
 * 
 */
public class FaultCodeAdapter extends BaseAdapter {

	private List<Map<String, Object>> listMap;
	private Context context;
	/**
	 * Index 0 is the system name and index 1 the time. Both must be present, or the lookup throws
	 * inside getView's try.
	 */
	private String[] dataStrings;

	public FaultCodeAdapter(Context context, List<Map<String, Object>> list,
			String[] data) {
		this.context = context;
		listMap = list;
		this.dataStrings = data;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, and getItem then returns null.
		return listMap == null ? 0 : listMap.size();
	}

	@Override
	public Object getItem(int position) {
		return listMap == null ? null : listMap.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated and its four text views are looked up once. A recycled row takes
		// its holder from the tag instead.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_listview_falutcode, null);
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
		// Any exception here ends the remaining setText calls. Fields already set keep their new
		// text, and later ones keep whatever a recycled row last showed.
		try {
			// A missing code is concatenated as the text "null".
			viewHolder.tvFalutCode.setText(listMap.get(position)
					.get("FAULTCODE")
					+ "");
			viewHolder.tvFalutSystem.setText(dataStrings[0]);
			// A missing analysis falls back to the falut_code string resource.
			if (listMap.get(position).get("TEXT") != null) {
				viewHolder.tvFalutAnalysis.setText(listMap.get(position)
						.get("TEXT") + "");
			} else {
				viewHolder.tvFalutAnalysis.setText(context.getResources()
						.getString(R.string.falut_code));
			}

			viewHolder.tvFalutTime.setText(dataStrings[1]);
		} catch (Exception e) {

		}

		return convertView;
	}

	private class ViewHolder {
		private TextView tvFalutCode;
		private TextView tvFalutSystem;
		private TextView tvFalutAnalysis;
		private TextView tvFalutTime;
	}

}
