package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;

import java.util.List;

/**
 * Picks one district of a city from its names.
 */
public class RegionPicker extends OptionPicker {
    public RegionPicker(Activity activity, List<String> regions) {
        super(activity, regions);
    }
}
