/*
 * Backs the search result list with its own copy of the cities; changeData replaces the contents
 * and refreshes the list, and each row shows a city name.
 */
package com.jallalor.ui.citypicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.common.db.dao.city.CityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of city search results, by name.
 */
public class ResultListAdapter extends BaseAdapter {
    private final Context context;
    private final List<CityInfo> cities = new ArrayList<>();

    public ResultListAdapter(Context context, List<CityInfo> cities) {
        this.context = context;
        // Copied into the adapter's own list, so later changes to the caller's list are not seen
        // until changeData; null gives an empty list.
        if (cities != null) this.cities.addAll(cities);
    }

    public void changeData(List<CityInfo> list) {
        cities.clear();
        if (list != null) cities.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public CityInfo getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when the list offers one, else builds a row the same way as
        // the city list.
        TextView view = convertView instanceof TextView ? (TextView) convertView : CityListAdapter.row(context);
        view.setText(getItem(position).getCityName());
        return view;
    }
}
