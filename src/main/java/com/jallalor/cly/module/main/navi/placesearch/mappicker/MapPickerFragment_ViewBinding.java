/*
 * Connects MapPickerFragment's two view fields to views in its layout and clears them again. The
 * constructor fails if an id is missing or has the wrong view type; unbind nulls the fields and
 * may run only once, since a second call throws IllegalStateException.
 */
package com.jallalor.cly.module.main.navi.placesearch.mappicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.PinMapView;

public class MapPickerFragment_ViewBinding implements Unbinder {
  private MapPickerFragment target;

  public MapPickerFragment_ViewBinding(MapPickerFragment target, View source) {
    this.target = target;

    target.mPinMapView = Utils.findRequiredViewAsType(source, R.id.pinMapView, "field 'mPinMapView'", PinMapView.class);
    target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.textView_tip, "field 'mTextViewTip'", TextView.class);
  }

  @Override
  public void unbind() {
    MapPickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPinMapView = null;
    target.mTextViewTip = null;
  }
}
