/*
 * Connects the activity's annotated view fields and click methods to views found under a source
 * view, and undoes this in unbind. The one-argument constructor uses the window's decor view as
 * the source. Every lookup is required: ButterKnife's Utils throws if the id is missing, and the
 * quoted field or method text appears in the message. Each clickable view is kept in a field so
 * that unbind can remove its listener.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SmartLayout;

public class InsuranceOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private InsuranceOrderConfirmActivity target;

  /**
   * The clickable views are held only so unbind can clear their listeners.
   */
  private View viewPayMode;

  private View viewMaintainBack;

  private View viewBusinessItemSelect;

  private View viewTip;

  private View viewConfirm;

  public InsuranceOrderConfirmActivity_ViewBinding(InsuranceOrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceOrderConfirmActivity_ViewBinding(final InsuranceOrderConfirmActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    target.layoutSmart = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'layoutSmart'", SmartLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvNameKey = Utils.findRequiredViewAsType(source, R.id.tvNameKey, "field 'mTvNameKey'", TextView.class);
    target.mTvNameVal = Utils.findRequiredViewAsType(source, R.id.tvNameVal, "field 'mTvNameVal'", TextView.class);
    target.mTvLicenseKey = Utils.findRequiredViewAsType(source, R.id.tvLicenseKey, "field 'mTvLicenseKey'", TextView.class);
    target.mTvLicenseVal = Utils.findRequiredViewAsType(source, R.id.tvLicenseVal, "field 'mTvLicenseVal'", TextView.class);
    target.tvPriceInsuranceCompulsory = Utils.findRequiredViewAsType(source, R.id.tvPriceInsuranceCompulsory, "field 'tvPriceInsuranceCompulsory'", TextView.class);
    target.tvPriceTaxVehicle = Utils.findRequiredViewAsType(source, R.id.tvPriceTaxVehicle, "field 'tvPriceTaxVehicle'", TextView.class);
    target.tvPriceBusiness = Utils.findRequiredViewAsType(source, R.id.tvPriceBusiness, "field 'tvPriceBusiness'", TextView.class);
    target.iconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'iconArrow'", ImageView.class);
    target.layoutBusinessItem = Utils.findRequiredViewAsType(source, R.id.layoutBusinessItem, "field 'layoutBusinessItem'", RelativeLayout.class);
    // Uses findRequiredView without a cast because the field is a plain View.
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.layoutInsuranceItemAndDesc = Utils.findRequiredViewAsType(source, R.id.layoutInsuranceItemAndDesc, "field 'layoutInsuranceItemAndDesc'", LinearLayout.class);
    target.mLayoutInsuranceItems = Utils.findRequiredViewAsType(source, R.id.layoutInsuranceItems, "field 'mLayoutInsuranceItems'", LinearLayout.class);
    target.mTvInsuranceType4Desc = Utils.findRequiredViewAsType(source, R.id.tvInsuranceType4Desc, "field 'mTvInsuranceType4Desc'", TextView.class);
    target.mTvInsuranceCount = Utils.findRequiredViewAsType(source, R.id.tvInsuranceCount, "field 'mTvInsuranceCount'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'mTvOriginalPrice'", TextView.class);
    target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'mTvPayPrice'", TextView.class);
    // tvPayMode is both a field and a click target, so it is found once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tvPayMode, "field 'mTvPayMode' and method 'tvPayModeClick'");
    target.mTvPayMode = Utils.castView(view, R.id.tvPayMode, "field 'mTvPayMode'", TextView.class);
    viewPayMode = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPayModeClick();
      }
    });
    // This view has a handler but no field, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.layoutBusinessItemSelect, "method 'tvSelectPriceClick'");
    viewBusinessItemSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSelectPriceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'ivMaintainBackClick'");
    viewMaintainBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivMaintainBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "method 'refreshPage'");
    viewTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirmClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceOrderConfirmActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.layoutSmart = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvNameKey = null;
    target.mTvNameVal = null;
    target.mTvLicenseKey = null;
    target.mTvLicenseVal = null;
    target.tvPriceInsuranceCompulsory = null;
    target.tvPriceTaxVehicle = null;
    target.tvPriceBusiness = null;
    target.iconArrow = null;
    target.layoutBusinessItem = null;
    target.viewDivider = null;
    target.layoutInsuranceItemAndDesc = null;
    target.mLayoutInsuranceItems = null;
    target.mTvInsuranceType4Desc = null;
    target.mTvInsuranceCount = null;
    target.mTvOriginalPrice = null;
    target.mTvPayPrice = null;
    target.mTvPayMode = null;

    // Removes each listener, since the listeners hold the activity as target.
    viewPayMode.setOnClickListener(null);
    viewPayMode = null;
    viewBusinessItemSelect.setOnClickListener(null);
    viewBusinessItemSelect = null;
    viewMaintainBack.setOnClickListener(null);
    viewMaintainBack = null;
    viewTip.setOnClickListener(null);
    viewTip = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
