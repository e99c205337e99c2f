/*
 * Connects MapAddressPickerActivity's annotated fields and click handlers to views under a root
 * view. Each id is looked up, cast to the field's type and assigned. Clickable views get a
 * debouncing listener that calls the matching activity method. unbind reverses this by nulling
 * every field and detaching each listener, and it can succeed only once.
 */
package com.baidu.mapapi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.cly.view.PinView;
import com.jallalor.ui.R;

public class MapAddressPickerActivity_ViewBinding implements Unbinder {
  private MapAddressPickerActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners. ivMaintainBack has no
   * field in the activity, so reBackClickView is the only reference to it.
   */
  private View tvCityClickView;
  private View imgEdtClearClickView;
  private View tvCancelClickView;
  private View btnLocationClickView;
  private View reBackClickView;

  public MapAddressPickerActivity_ViewBinding(MapAddressPickerActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView, because each
    // required lookup throws when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public MapAddressPickerActivity_ViewBinding(final MapAddressPickerActivity target, View source) {
    this.target = target;

    // tv_title and refreshLayout come from the imported com.jallalor.ui R, while all other ids come
    // from com.jallalor.bid.activity.R.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.tv_right, "field 'mTvRight'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once and then cast, so the listener
    // goes on the same instance. The description string names both the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, com.jallalor.bid.activity.R.id.tvCity, "field 'tvCity' and method 'tvCityClick'");
    target.tvCity = Utils.castView(view, com.jallalor.bid.activity.R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityClickView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap runs tvCityClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCityClick();
      }
    });
    target.edtAddress = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.edtAddress, "field 'edtAddress'", EditText.class);
    view = Utils.findRequiredView(source, com.jallalor.bid.activity.R.id.imgEdtClear, "field 'imgEdtClear' and method 'imgEdtClearClick'");
    target.imgEdtClear = Utils.castView(view, com.jallalor.bid.activity.R.id.imgEdtClear, "field 'imgEdtClear'", ImageView.class);
    imgEdtClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgEdtClearClick();
      }
    });
    view = Utils.findRequiredView(source, com.jallalor.bid.activity.R.id.tvCancel, "field 'tvCancel' and method 'tvCancelClick'");
    target.tvCancel = Utils.castView(view, com.jallalor.bid.activity.R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancelClick();
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.mapView, "field 'mMapView'", TextureMapView.class);
    target.mPinView = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.pinview, "field 'mPinView'", PinView.class);
    view = Utils.findRequiredView(source, com.jallalor.bid.activity.R.id.btnLocation, "field 'btnLocation' and method 'btnLocationClick'");
    target.btnLocation = Utils.castView(view, com.jallalor.bid.activity.R.id.btnLocation, "field 'btnLocation'", ImageView.class);
    btnLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLocationClick();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JbtRefreshLayout.class);
    target.refreshMapAddress = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.refreshMapAddress, "field 'refreshMapAddress'", JbtRefreshLayout.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.rvAddress, "field 'rvAddress'", RecyclerView.class);
    target.rvPoiSearch = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.rvPoiSearch, "field 'rvPoiSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.jallalor.bid.activity.R.id.ivMaintainBack, "method 'reBack'");
    reBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    MapAddressPickerActivity target = this.target;
    // Clearing target first makes any second call fail here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.tvCity = null;
    target.edtAddress = null;
    target.imgEdtClear = null;
    target.tvCancel = null;
    target.mMapView = null;
    target.mPinView = null;
    target.btnLocation = null;
    target.refreshLayout = null;
    target.refreshMapAddress = null;
    target.rvAddress = null;
    target.rvPoiSearch = null;

    // Each of these views is non-null after construction, because every required lookup either
    // succeeded or threw.
    tvCityClickView.setOnClickListener(null);
    tvCityClickView = null;
    imgEdtClearClickView.setOnClickListener(null);
    imgEdtClearClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    btnLocationClickView.setOnClickListener(null);
    btnLocationClickView = null;
    reBackClickView.setOnClickListener(null);
    reBackClickView = null;
  }
}
