/*
 * Connects PlaceMapFragment's four view fields to its layout and wires the handle image's click to
 * onHandleClick. Each lookup fails if the view is missing or has the wrong type. The handle view
 * is kept in handeClickView so unbind can detach the listener; unbind nulls every field, drops the
 * target and throws IllegalStateException if it is called a second time.
 */
package com.jallalor.cly.module.main.navi.placesearch.placemap;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.jallalor.bid.activity.R;

public class PlaceMapFragment_ViewBinding implements Unbinder {
  private PlaceMapFragment target;

  private View handeClickView;

  public PlaceMapFragment_ViewBinding(final PlaceMapFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView_routeguide, "field 'mMapView'", MapView.class);
    View view;
    // One lookup serves both the mHande field and the click binding, so the same view is cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.imageView_place_choose_show, "field 'mHande' and method 'onHandleClick'");
    target.mHande = Utils.castView(view, R.id.imageView_place_choose_show, "field 'mHande'", ImageView.class);
    handeClickView = view;
    // The debouncing listener holds back rapid repeat clicks before they reach onHandleClick, so a
    // quick double tap does not open and close the list at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHandleClick(clicked);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView_road_guide_place, "field 'mListView'", ListView.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.linear_animation_route_guide, "field 'mListLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlaceMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mHande = null;
    target.mListView = null;
    target.mListLayout = null;

    // Removing the listener stops the handle from calling into the fragment after its bindings are
    // cleared.
    handeClickView.setOnClickListener(null);
    handeClickView = null;
  }
}
