/*
 * Finds the views of a VehicleDetailInfoActivity in a view tree, stores them in the activity's
 * fields and attaches click handlers to six of them; unbind clears the fields and detaches those
 * handlers. Clicks go to two different methods: both title views, the buy-time view and the save
 * view call clickItem, while the vehicle-value view and linearToVip call itemClick. Each lookup is
 * required, so a missing id or a wrong view type throws during construction. The constructor runs
 * once, and unbind may be called only once afterwards.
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.carplate.CarPlate;

public class VehicleDetailInfoActivity_ViewBinding implements Unbinder {
  private VehicleDetailInfoActivity target;

  /**
   * Each of the six clickable views is also kept in a field of its own so unbind can remove its
   * listener after the activity's fields are nulled.
   */
  private View tvTitleNewView;

  private View tvTitleRightView;

  private View tvVehicleValueView;

  private View tvCarBuyTimeView;

  private View tvVehicleSaveView;

  private View linearToVipView;

  public VehicleDetailInfoActivity_ViewBinding(VehicleDetailInfoActivity target) {
    // Binds against the window's decor view, which holds the content only after the activity has
    // set its layout.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleDetailInfoActivity_ViewBinding(final VehicleDetailInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text appears only in the exception message when the view is missing or of another
    // type.
    view = Utils.findRequiredView(source, R.id.tvTitleNew, "field 'tvTitleNew' and method 'clickItem'");
    target.tvTitleNew = Utils.castView(view, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
    tvTitleNewView = view;
    // DebouncingOnClickListener forwards through doClick and drops repeat taps that arrive too
    // quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "field 'tvTitleRight' and method 'clickItem'");
    target.tvTitleRight = Utils.castView(view, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    target.ivBannerVehicle = Utils.findRequiredViewAsType(source, R.id.ivBannerVehicle, "field 'ivBannerVehicle'", ConvenientBanner.class);
    target.carPlate = Utils.findRequiredViewAsType(source, R.id.carPlate, "field 'carPlate'", CarPlate.class);
    target.etMiles = Utils.findRequiredViewAsType(source, R.id.etMiles, "field 'etMiles'", EditText.class);
    // Unlike its neighbours, this view calls itemClick, not clickItem.
    view = Utils.findRequiredView(source, R.id.tvVehicleValue, "field 'tvVehicleValue' and method 'itemClick'");
    target.tvVehicleValue = Utils.castView(view, R.id.tvVehicleValue, "field 'tvVehicleValue'", TextView.class);
    tvVehicleValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCarBuyTime, "field 'tvCarBuyTime' and method 'clickItem'");
    target.tvCarBuyTime = Utils.castView(view, R.id.tvCarBuyTime, "field 'tvCarBuyTime'", TextView.class);
    tvCarBuyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    target.smartVehicle = Utils.findRequiredViewAsType(source, R.id.smartVehicle, "field 'smartVehicle'", SmartLayout.class);
    target.scrollViewVehicleDetail = Utils.findRequiredViewAsType(source, R.id.scrollViewVehicleDetail, "field 'scrollViewVehicleDetail'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvVehicleSave, "field 'tvVehicleSave' and method 'clickItem'");
    target.tvVehicleSave = Utils.castView(view, R.id.tvVehicleSave, "field 'tvVehicleSave'", TextView.class);
    tvVehicleSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearToVip, "field 'linearToVip' and method 'itemClick'");
    target.linearToVip = Utils.castView(view, R.id.linearToVip, "field 'linearToVip'", LinearLayout.class);
    linearToVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // The lookup uses the id layoutRefreshVehicleDetail while the field is mRefreshLayout, so
    // renaming one does not rename the other.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutRefreshVehicleDetail, "field 'mRefreshLayout'", JbtRefreshLayout.class);
    // Kept as a plain View with no cast, so any view type under this id is accepted.
    target.viewRlCarNumRBI = Utils.findRequiredView(source, R.id.viewRlCarNumRBI, "field 'viewRlCarNumRBI'");
  }

  @Override
  public void unbind() {
    VehicleDetailInfoActivity target = this.target;
    // A second call finds target null and throws, which is why the next line clears this.target
    // before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleNew = null;
    target.tvTitleRight = null;
    target.ivBannerVehicle = null;
    target.carPlate = null;
    target.etMiles = null;
    target.tvVehicleValue = null;
    target.tvCarBuyTime = null;
    target.smartVehicle = null;
    target.scrollViewVehicleDetail = null;
    target.tvVehicleSave = null;
    target.linearToVip = null;
    target.mRefreshLayout = null;
    target.viewRlCarNumRBI = null;

    // All six were set by the constructor, so they are non-null on the first and only unbind.
    tvTitleNewView.setOnClickListener(null);
    tvTitleNewView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    tvVehicleValueView.setOnClickListener(null);
    tvVehicleValueView = null;
    tvCarBuyTimeView.setOnClickListener(null);
    tvCarBuyTimeView = null;
    tvVehicleSaveView.setOnClickListener(null);
    tvVehicleSaveView = null;
    linearToVipView.setOnClickListener(null);
    linearToVipView = null;
  }
}
