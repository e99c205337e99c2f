/*
 * Looks up the views of VehiclePerfectInfoActivity's layout by id, stores them in the activity's
 * fields, and attaches click handlers to five of them; unbind later reverses this. The
 * one-argument constructor passes the window's decor view as the search root to the two-argument
 * constructor, which does all lookups. Each clickable view is also kept in its own field here, so
 * unbind can detach its listener after the activity's fields are cleared. Bindings are single use:
 * once unbind has run, a second call throws IllegalStateException.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.carplate.CarPlate;
import com.ruffian.library.widget.RTextView;

public class VehiclePerfectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  private VehiclePerfectInfoActivity target;

  /**
   * This field and the four below each hold a view that received a click listener, so unbind can
   * remove that listener later.
   */
  private View view7f090d3c;

  private View view7f0918b7;

  private View view7f091d11;

  private View view7f09189e;

  private View view7f091d0f;

  public VehiclePerfectInfoActivity_ViewBinding(VehiclePerfectInfoActivity target) {
    // The decor view is the root of the whole window, so any id in the content layout can be found
    // from it; the layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public VehiclePerfectInfoActivity_ViewBinding(final VehiclePerfectInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // The view is fetched once and then cast, so the same instance fills the field and gets the
    // listener; the quoted description goes into the exception message if the id is missing or the
    // type is wrong.
    view = Utils.findRequiredView(source, R.id.layout_left, "field 'layoutLeft' and method 'clickItem'");
    target.layoutLeft = Utils.castView(view, R.id.layout_left, "field 'layoutLeft'", LinearLayout.class);
    view7f090d3c = view;
    // The debouncing listener suppresses rapid repeat clicks, so one quick double tap does not run
    // clickItem twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    target.carPlate = Utils.findRequiredViewAsType(source, R.id.carPlate, "field 'carPlate'", CarPlate.class);
    target.etMiles = Utils.findRequiredViewAsType(source, R.id.etMiles, "field 'etMiles'", EditText.class);
    // tvVehicleValue is the one view routed to itemClick; the other clickable views all share
    // clickItem, which has to tell them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.tvVehicleValue, "field 'tvVehicleValue' and method 'itemClick'");
    target.tvVehicleValue = Utils.castView(view, R.id.tvVehicleValue, "field 'tvVehicleValue'", TextView.class);
    view7f091d11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCarBuyTime, "field 'tvCarBuyTime' and method 'clickItem'");
    target.tvCarBuyTime = Utils.castView(view, R.id.tvCarBuyTime, "field 'tvCarBuyTime'", TextView.class);
    view7f0918b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    target.tvCarVehicleKey = Utils.findRequiredViewAsType(source, R.id.tvCarVehicleKey, "field 'tvCarVehicleKey'", TextView.class);
    target.scrollViewVehicleDetail = Utils.findRequiredViewAsType(source, R.id.scrollViewVehicleDetail, "field 'scrollViewVehicleDetail'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvVehicleSave, "field 'tvVehicleSave' and method 'clickItem'");
    target.tvVehicleSave = Utils.castView(view, R.id.tvVehicleSave, "field 'tvVehicleSave'", RTextView.class);
    view7f091d0f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBindDevice, "field 'tvBindDevice' and method 'clickItem'");
    target.tvBindDevice = Utils.castView(view, R.id.tvBindDevice, "field 'tvBindDevice'", RTextView.class);
    view7f09189e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    // Bound as a plain View with no cast and no listener.
    target.viewRlCarNumRBI = Utils.findRequiredView(source, R.id.viewRlCarNumRBI, "field 'viewRlCarNumRBI'");
  }

  @Override
  public void unbind() {
    VehiclePerfectInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views once bindings end.
    target.tvTopTitle = null;
    target.layoutLeft = null;
    target.carPlate = null;
    target.etMiles = null;
    target.tvVehicleValue = null;
    target.tvCarBuyTime = null;
    target.tvCarVehicleKey = null;
    target.scrollViewVehicleDetail = null;
    target.tvVehicleSave = null;
    target.tvBindDevice = null;
    target.viewRlCarNumRBI = null;

    // Each anonymous listener captures target, so removing it stops the view from holding on to
    // the activity.
    view7f090d3c.setOnClickListener(null);
    view7f090d3c = null;
    view7f091d11.setOnClickListener(null);
    view7f091d11 = null;
    view7f0918b7.setOnClickListener(null);
    view7f0918b7 = null;
    view7f091d0f.setOnClickListener(null);
    view7f091d0f = null;
    view7f09189e.setOnClickListener(null);
    view7f09189e = null;
  }
}
