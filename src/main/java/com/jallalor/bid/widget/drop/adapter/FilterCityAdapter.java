/*
 * Lists CityInfo entries as rows in a filter drop-down. Each row shows a city name, and only row 0
 * also shows a city-switch button. Rows are recycled through a ViewHolder kept in the view's tag.
 * Clicks on the name or the switch report the city and its position to an optional
 * OnItemCityClickListener.
 */
package com.jallalor.bid.widget.drop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.drop.OnItemCityClickListener;
import com.jallalor.common.db.dao.city.CityInfo;

import java.util.List;

public class FilterCityAdapter extends BaseListAdapter<CityInfo> {

	private OnItemCityClickListener onItemCityClickListener;
	/**
	 * Index of the highlighted row; -1 matches no position, so no row is highlighted until one is
	 * set.
	 */
	private int selection = -1;

	public FilterCityAdapter(Context context) {
		super(context);
	}

	public FilterCityAdapter(Context context, List<CityInfo> list) {
		super(context, list);
	}

	/**
	 * Only stores the index; rows take the new highlight the next time getView binds them, e.g. 2
	 * makes row 2 orange and the rest black.
	 */
	public void setSelectionPosition(int position) {
		this.selection = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (null != convertView) {
			mHolder = (ViewHolder) convertView.getTag();
		} else {
			// A new row gets a holder saved as its tag, so recycled rows skip the view lookups.
			convertView = mInflater.inflate(R.layout.item_filter_one, null);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		}

		// Only the first item shows the city switch button
		if (position == 0) {
			mHolder.tvCityChoose.setVisibility(View.VISIBLE);
		} else {
			mHolder.tvCityChoose.setVisibility(View.GONE);
		}

		if (selection == position) {
			mHolder.tvTitle.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
		} else {
			mHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_3));
		}

		mHolder.tvTitle.setText(getItem(position).getCityName());
		// Recycled views are rebound to new positions, so the click handler reads the tag at click
		// time to get the row's current position.
		mHolder.tvTitle.setTag(position);
		mHolder.tvTitle.setOnClickListener(v -> {
			int tag = (int) v.getTag();
			if (null != onItemCityClickListener) {
				onItemCityClickListener.onItemCityClick(getItem(tag), tag);
			}
		});
		mHolder.tvCityChoose.setTag(position);
		mHolder.tvCityChoose.setOnClickListener(v -> {
			int tag = (int) v.getTag();
			if (null != onItemCityClickListener) {
				onItemCityClickListener.onItemCitySwitchClick(getItem(tag), tag);
			}
		});
		return convertView;
	}

	/**
	 * With no listener set, both click handlers do nothing.
	 */
	public void setOnItemCityClickListenerN(OnItemCityClickListener onItemClickListener) {
		this.onItemCityClickListener = onItemClickListener;
	}

	static class ViewHolder {
		@BindView(R.id.tvCityChoose)
		TextView tvCityChoose;
		@BindView(com.jallalor.ui.R.id.tv_title)
		TextView tvTitle;

		ViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}
}
