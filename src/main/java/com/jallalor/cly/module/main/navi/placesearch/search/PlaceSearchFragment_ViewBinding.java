/*
 * Connects PlaceSearchFragment's bound fields to views found by ID in the inflated layout. It
 * routes clicks on the two place entries to onViewClicked through ButterKnife's
 * DebouncingOnClickListener, which drops clicks that follow too quickly. The two clickable views
 * are kept so that unbind can detach their listeners. unbind clears every field it set and throws
 * if called a second time.
 */
package com.jallalor.cly.module.main.navi.placesearch.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class PlaceSearchFragment_ViewBinding implements Unbinder {
  private PlaceSearchFragment target;

  private View placeMeView;

  private View placeMapView;

  public PlaceSearchFragment_ViewBinding(final PlaceSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail with the given description when the ID is
    // missing from the layout or has the wrong type.
    target.mListViewSug = Utils.findRequiredViewAsType(source, R.id.listView_everyTwo, "field 'mListViewSug'", ListView.class);
    view = Utils.findRequiredView(source, R.id.linear_place_me, "field 'mPlaceMe' and method 'onViewClicked'");
    target.mPlaceMe = Utils.castView(view, R.id.linear_place_me, "field 'mPlaceMe'", LinearLayout.class);
    // Kept so that unbind can remove this click listener.
    placeMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_place_map, "field 'mPlaceMap' and method 'onViewClicked'");
    target.mPlaceMap = Utils.castView(view, R.id.linear_place_map, "field 'mPlaceMap'", LinearLayout.class);
    placeMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListViewHistory = Utils.findRequiredViewAsType(source, R.id.listView_every, "field 'mListViewHistory'", ListView.class);
    target.mLinearHistory = Utils.findRequiredViewAsType(source, R.id.linear_common_history, "field 'mLinearHistory'", LinearLayout.class);
    target.mLayoutHistroy = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'mLayoutHistroy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlaceSearchFragment target = this.target;
    // A null target means unbind already ran; the second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListViewSug = null;
    target.mPlaceMe = null;
    target.mPlaceMap = null;
    target.mListViewHistory = null;
    target.mLinearHistory = null;
    target.mLayoutHistroy = null;

    // Removing the listeners drops their references to the fragment.
    placeMeView.setOnClickListener(null);
    placeMeView = null;
    placeMapView.setOnClickListener(null);
    placeMapView = null;
  }
}
