/*
 * Walks the user through three chained list dialogs, each opened from the previous one's choice: a
 * province, then a city of that province, then a county of that city. Picking a county ends in
 * onPicked with all three. A city with no counties ends early in onPickeCityd with a null county.
 * Closing any dialog without a choice ends the walk with no callback.
 */
package com.jallalor.bid.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.jallalor.bid.address.City;
import com.jallalor.bid.address.County;
import com.jallalor.bid.address.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks province, then city, then county from lists. The picked three go to onPicked; a city without
 * counties is reported with a null county through onPickeCityd.
 */
public class CityPickerDialog {
    private final Activity activity;
    private final List<Province> provinces;
    private final onCityPickedListener listener;

    public CityPickerDialog(Activity activity, List<Province> provinces, Province province, City city, County county,
                            onCityPickedListener listener) {
        this.activity = activity;
        this.provinces = provinces;
        this.listener = listener;
    }

    public void show() {
        choose(names(provinces), which -> {
            final Province province = provinces.get(which);
            // A province with no city list gets an empty one, so the next dialog opens with no
            // rows instead of failing.
            final List<City> cities = province.getCities() == null ? new ArrayList<>() : province.getCities();
            choose(names(cities), c -> {
                final City city = cities.get(c);
                final List<County> counties = city.getCounties();
                if (counties == null || counties.isEmpty()) {
                    listener.onPickeCityd(city, null);
                    return;
                }
                choose(names(counties), k -> listener.onPicked(province, city, counties.get(k)));
            });
        });
    }

    private interface OnChosen {
        void chosen(int which);
    }

    private void choose(String[] items, OnChosen onChosen) {
        new AlertDialog.Builder(activity).setItems(items, (d, which) -> onChosen.chosen(which)).show();
    }

    /**
     * Builds the names for any of the three area types; an element that is neither a Province nor
     * a City is cast to County.
     */
    private static String[] names(List<?> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            Object o = list.get(i);
            names[i] = o instanceof Province ? ((Province) o).getAreaname()
                    : o instanceof City ? ((City) o).getAreaname() : ((County) o).getAreaname();
        }
        return names;
    }

    public interface onCityPickedListener {
        void onPicked(Province province, City city, County county);

        void onPickeCityd(City city, County county);
    }
}
