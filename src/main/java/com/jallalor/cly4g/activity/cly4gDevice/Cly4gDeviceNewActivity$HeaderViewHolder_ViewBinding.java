/*
 * Binds the header holder of the device screen to the views inside its layout. The constructor
 * looks up each view by id under the given root, casts it to the field's type and stores it in the
 * holder. unbind later clears those same fields. ButterKnife.bind in the holder's constructor
 * creates this binder, so the holder's fields can be used only after that call returns. A binder
 * holds its target until it is unbound, and it can be unbound only once.
 */
package com.jallalor.cly4g.activity.cly4gDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.DashboardView2;
import com.jallalor.cly.widget.FrameMapView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Implements Unbinder so that a caller of ButterKnife.bind can release the header's view
 * references through the returned object.
 */
public class Cly4gDeviceNewActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. It is set to null on unbind, which is how a second unbind
   * call is detected.
   */
  private Cly4gDeviceNewActivity.HeaderViewHolder target;

  /**
   * Must run on the UI thread because it reads the view hierarchy. The source is the inflated
   * header layout, and every id below must exist in it.
   */
  @UiThread
  public Cly4gDeviceNewActivity$HeaderViewHolder_ViewBinding(
      Cly4gDeviceNewActivity.HeaderViewHolder target, View source) {
    // The target is stored before any lookup, so unbind can reach it even though fields are
    // assigned one by one below.
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view has
    // another type. The quoted text names the field in that message.
    target.tvMainCarLocation = Utils.findRequiredViewAsType(source, R.id.tvMainCarLocation, "field 'tvMainCarLocation'", TextView.class);
    target.tvMainCarRecord = Utils.findRequiredViewAsType(source, R.id.tvMainCarRecord, "field 'tvMainCarRecord'", TextView.class);
    target.tvMainCarManager = Utils.findRequiredViewAsType(source, R.id.tvMainCarManager, "field 'tvMainCarManager'", TextView.class);
    target.tvMainCheckSafe = Utils.findRequiredViewAsType(source, R.id.tvMainCheckSafe, "field 'tvMainCheckSafe'", TextView.class);
    target.tv_car_band = Utils.findRequiredViewAsType(source, R.id.tv_car_band, "field 'tv_car_band'", TextView.class);
    target.layout_car_band = Utils.findRequiredViewAsType(source, R.id.layout_car_band, "field 'layout_car_band'", RConstraintLayout.class);
    // FrameMapView and TextureMapView are bound like plain views. The holder's constructor then
    // configures them, so a layout change that drops either id breaks header creation.
    target.frameMap = Utils.findRequiredViewAsType(source, R.id.frameMap, "field 'frameMap'", FrameMapView.class);
    target.mapViewCly = Utils.findRequiredViewAsType(source, R.id.mapViewCly, "field 'mapViewCly'", TextureMapView.class);
    target.tvClyCoolantValue = Utils.findRequiredViewAsType(source, R.id.tvClyCoolantValue, "field 'tvClyCoolantValue'", TextView.class);
    target.tvClyVoltgeValue = Utils.findRequiredViewAsType(source, R.id.tvClyVoltgeValue, "field 'tvClyVoltgeValue'", TextView.class);
    target.tvClyDrvingMilesValue = Utils.findRequiredViewAsType(source, R.id.tvClyDrvingMilesValue, "field 'tvClyDrvingMilesValue'", TextView.class);
    target.tvClyRemainOilValue = Utils.findRequiredViewAsType(source, R.id.tvClyRemainOilValue, "field 'tvClyRemainOilValue'", TextView.class);
    target.tvCarUpSpeed = Utils.findRequiredViewAsType(source, R.id.tvCarUpSpeed, "field 'tvCarUpSpeed'", TextView.class);
    target.tvCarShowDownSpeed = Utils.findRequiredViewAsType(source, R.id.tvCarShowDownSpeed, "field 'tvCarShowDownSpeed'", TextView.class);
    target.tvCarMaxTurnSpeed = Utils.findRequiredViewAsType(source, R.id.tvCarMaxTurnSpeed, "field 'tvCarMaxTurnSpeed'", TextView.class);
    target.tvCarMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tvCarMaxSpeed, "field 'tvCarMaxSpeed'", TextView.class);
    target.tvCarIdleSpeed = Utils.findRequiredViewAsType(source, R.id.tvCarIdleSpeed, "field 'tvCarIdleSpeed'", TextView.class);
    target.tvHundredMilesOil = Utils.findRequiredViewAsType(source, R.id.tvHundredMilesOil, "field 'tvHundredMilesOil'", TextView.class);
    target.tvCarMileage = Utils.findRequiredViewAsType(source, R.id.tvCarMileage, "field 'tvCarMileage'", TextView.class);
    target.tvCarAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tvCarAverageSpeed, "field 'tvCarAverageSpeed'", TextView.class);
    target.tvCarShowTime = Utils.findRequiredViewAsType(source, R.id.tvCarShowTime, "field 'tvCarShowTime'", TextView.class);
    target.tvMile6 = Utils.findRequiredViewAsType(source, R.id.tvMile6, "field 'tvMile6'", TextView.class);
    target.tvMile5 = Utils.findRequiredViewAsType(source, R.id.tvMile5, "field 'tvMile5'", TextView.class);
    target.tvMile4 = Utils.findRequiredViewAsType(source, R.id.tvMile4, "field 'tvMile4'", TextView.class);
    target.tvMile3 = Utils.findRequiredViewAsType(source, R.id.tvMile3, "field 'tvMile3'", TextView.class);
    target.tvMile2 = Utils.findRequiredViewAsType(source, R.id.tvMile2, "field 'tvMile2'", TextView.class);
    target.tvMile1 = Utils.findRequiredViewAsType(source, R.id.tvMile1, "field 'tvMile1'", TextView.class);
    // The two DashboardView2 fields are the speed and rotation gauges. The holder gives them their
    // bottom text and maximum right after binding.
    target.dashBoardViewSpeed = Utils.findRequiredViewAsType(source, R.id.dashBoardViewSpeed, "field 'dashBoardViewSpeed'", DashboardView2.class);
    target.dashBoardViewTurnSpeed = Utils.findRequiredViewAsType(source, R.id.dashBoardViewTurnSpeed, "field 'dashBoardViewTurnSpeed'", DashboardView2.class);
    // RTextView is bound separately from plain TextView because the activity later changes its
    // background through getHelper.
    target.tv_cly_type = Utils.findRequiredViewAsType(source, R.id.tv_cly_type, "field 'tv_cly_type'", RTextView.class);
    target.tv_cly = Utils.findRequiredViewAsType(source, R.id.tv_cly, "field 'tv_cly'", TextView.class);
    target.image_device = Utils.findRequiredViewAsType(source, R.id.image_device, "field 'image_device'", ImageView.class);
    target.tvSystemCountError = Utils.findRequiredViewAsType(source, R.id.tvSystemCountError, "field 'tvSystemCountError'", TextView.class);
    target.tv_bind_time = Utils.findRequiredViewAsType(source, R.id.tv_bind_time, "field 'tv_bind_time'", TextView.class);
    target.tvMainCheckElec = Utils.findRequiredViewAsType(source, R.id.tvMainCheckElec, "field 'tvMainCheckElec'", TextView.class);
    target.tvMainElectronicFence = Utils.findRequiredViewAsType(source, R.id.tvMainElectronicFence, "field 'tvMainElectronicFence'", TextView.class);
    target.ivHeadViewCly = Utils.findRequiredViewAsType(source, R.id.ivHeadViewCly, "field 'ivHeadViewCly'", ImageView.class);
    target.linearItem2DeviceNew = Utils.findRequiredViewAsType(source, R.id.linearItem2DeviceNew, "field 'linearItem2DeviceNew'", LinearLayout.class);
  }

  /**
   * CallSuper requires any overriding unbind to call this one, so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    Cly4gDeviceNewActivity.HeaderViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binder itself no
    // longer holds the holder.
    this.target = null;

    // Clears every field the constructor assigned, in the same order, so the holder keeps no views
    // once unbound.
    target.tvMainCarLocation = null;
    target.tvMainCarRecord = null;
    target.tvMainCarManager = null;
    target.tvMainCheckSafe = null;
    target.tv_car_band = null;
    target.layout_car_band = null;
    target.frameMap = null;
    target.mapViewCly = null;
    target.tvClyCoolantValue = null;
    target.tvClyVoltgeValue = null;
    target.tvClyDrvingMilesValue = null;
    target.tvClyRemainOilValue = null;
    target.tvCarUpSpeed = null;
    target.tvCarShowDownSpeed = null;
    target.tvCarMaxTurnSpeed = null;
    target.tvCarMaxSpeed = null;
    target.tvCarIdleSpeed = null;
    target.tvHundredMilesOil = null;
    target.tvCarMileage = null;
    target.tvCarAverageSpeed = null;
    target.tvCarShowTime = null;
    target.tvMile6 = null;
    target.tvMile5 = null;
    target.tvMile4 = null;
    target.tvMile3 = null;
    target.tvMile2 = null;
    target.tvMile1 = null;
    target.dashBoardViewSpeed = null;
    target.dashBoardViewTurnSpeed = null;
    target.tv_cly_type = null;
    target.tv_cly = null;
    target.image_device = null;
    target.tvSystemCountError = null;
    target.tv_bind_time = null;
    target.tvMainCheckElec = null;
    target.tvMainElectronicFence = null;
    target.ivHeadViewCly = null;
    target.linearItem2DeviceNew = null;
  }
}
