/*
 * Flattens the city lists into one row list for a ListView: row 0 is the locate row, row 1 holds
 * every hot city in one vertical block, then each first-letter header is followed by its cities.
 * Until setData runs the list is empty, and it must run again after the lists change; the
 * letter-to-position map it fills lets an index bar scroll to a header.
 */
package com.jallalor.ui.citypicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.common.db.dao.city.CityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The city list: first the located city (state 111 locating, 888 located, else failed; a tap
 * locates again), then the hot cities, then all cities under their first letters.
 */
public class CityListAdapter extends BaseAdapter {
    public static final int LOCATING = 111;
    public static final int LOCATED = 888;

    public interface OnCityClickListener {
        void onCityClick(CityInfo cityInfo);

        void onCityLocationClick(CityInfo cityInfo);

        void onLocateClick();
    }

    private final Context context;
    private final List<CityInfo> allCities;
    private final List<CityInfo> hotCities;
    /**
     * Mixed rows: the marker strings locate and hot, letter header strings, and CityInfo items;
     * getView tells them apart by content.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Header key to row index, including two fixed keys that match the first two labels of
     * SideLetterBar.
     */
    private final Map<String, Integer> letterPositions = new HashMap<>();
    private int locateState = LOCATING;
    private CityInfo located;
    private OnCityClickListener listener;

    public CityListAdapter(Context context, List<CityInfo> allCities, List<CityInfo> hotCities) {
        this.context = context;
        this.allCities = allCities;
        this.hotCities = hotCities;
    }

    /** Rebuilds the rows from the city lists (sorted by first letter by the caller). */
    public void setData() {
        rows.clear();
        letterPositions.clear();
        rows.add("locate");
        rows.add("hot");
        letterPositions.put("定位", 0);
        letterPositions.put("热门", 1);
        for (CityInfo city : allCities) {
            // A missing first letter files the city under #; otherwise the upper-cased first
            // character is the key. A header is added only the first time its letter appears, so
            // same-letter cities must be adjacent. Example: Beijing, Baoding, Changsha gives B,
            // Beijing, Baoding, C, Changsha at rows 2 to 6.
            String letter = TextUtils.isEmpty(city.getFirstLetter()) ? "#" : city.getFirstLetter().substring(0, 1).toUpperCase();
            if (!letterPositions.containsKey(letter)) {
                letterPositions.put(letter, rows.size());
                rows.add(letter);
            }
            rows.add(city);
        }
    }

    public int getLetterPosition(String letter) {
        Integer position = letterPositions.get(letter);
        // -1 when no header exists for the letter, so callers must check it before scrolling.
        return position == null ? -1 : position;
    }

    public void updateLocateState(int state, CityInfo city) {
        locateState = state;
        located = city;
        // Refreshes the list so the locate row redraws with the new state.
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shared with ResultListAdapter: a plain text row with 12 dp padding, converted to pixels by
     * screen density.
     */
    static TextView row(Context context) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.DKGRAY);
        return view;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = rows.get(position);
        // The hot row ignores convertView and builds one child per hot city on each call.
        if ("hot".equals(row)) {
            LinearLayout hot = new LinearLayout(context);
            hot.setOrientation(LinearLayout.VERTICAL);
            for (final CityInfo city : hotCities) {
                TextView view = row(context);
                view.setText(city.getCityName());
                view.setOnClickListener(v -> { if (listener != null) listener.onCityClick(city); });
                hot.addView(view);
            }
            return hot;
        }
        TextView view = row(context);
        if ("locate".equals(row)) {
            // LOCATED shows the city name only when a city was given; any state other than
            // LOCATING and LOCATED shows the retry text.
            view.setText(locateState == LOCATING ? "正在定位..." : locateState == LOCATED && located != null ? located.getCityName() : "定位失败，点击重试");
            view.setOnClickListener(v -> {
                if (listener == null) return;
                // Taps do nothing while locating; located hands back the located city, and any
                // other state asks to locate again.
                if (locateState == LOCATED) listener.onCityLocationClick(located);
                else if (locateState != LOCATING) listener.onLocateClick();
            });
        } else if (row instanceof String) {
            // Any other string is a letter header, drawn on a light gray background with no click
            // action.
            view.setText((String) row);
            view.setBackgroundColor(0xFFF0F0F0);
        } else {
            final CityInfo city = (CityInfo) row;
            view.setText(city.getCityName());
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setOnClickListener(v -> { if (listener != null) listener.onCityClick(city); });
        }
        return view;
    }
}
