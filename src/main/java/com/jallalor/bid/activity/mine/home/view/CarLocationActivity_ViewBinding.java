/*
 * Wires CarLocationActivity's views. The constructor looks up the map view, title and right-hand
 * text view in the source view and assigns them to the activity's fields. It also hooks the back
 * button to reBack through a debouncing listener, and unbind clears all of these.
 */
package com.jallalor.bid.activity.mine.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.jallalor.bid.activity.R;

public class CarLocationActivity_ViewBinding implements Unbinder {
  private CarLocationActivity target;

  private View view2131299359;

  /**
   * Uses the window's decor view as the source, so the content view must already be set.
   */
  public CarLocationActivity_ViewBinding(CarLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarLocationActivity_ViewBinding(final CarLocationActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView_main, "field 'mapView'", TextureMapView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    view2131299359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    CarLocationActivity target = this.target;
    // Unbinding works once, and a second call throws.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mTvTitle = null;
    target.tv_right = null;

    // Removing the listener stops the back button from keeping the activity reachable.
    view2131299359.setOnClickListener(null);
    view2131299359 = null;
  }
}
