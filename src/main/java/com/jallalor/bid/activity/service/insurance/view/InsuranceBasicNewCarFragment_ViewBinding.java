/*
 * Wires an InsuranceBasicNewCarFragment to its layout. The constructor looks up each required view
 * under the given root, stores typed references in eight fragment fields, and attaches debounced
 * click listeners that forward to five fragment methods. The clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners later. The expected order is to
 * construct once and then unbind once; a second unbind throws.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.RMBEditTextView;

/**
 * 功能：保险基本信息——新车
 */

public class InsuranceBasicNewCarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives views and click callbacks. It is set in the constructor and cleared
   * to null by unbind, which uses that null to detect a repeated call.
   */
  private InsuranceBasicNewCarFragment target;

  /**
   * Each clickable view is held only so unbind can remove its listener. rlCityRBI has no fragment
   * field, so this field is its only reference here.
   */
  private View tvGetCarTimeView;
  private View tvVehicleValueRBIView;
  private View tvCompanyValueRBIView;
  private View tvInsuranceDescView;
  private View rlCityRBIView;

  public InsuranceBasicNewCarFragment_ViewBinding(final InsuranceBasicNewCarFragment target, View source) {
    this.target = target;

    // ButterKnife's Utils.findRequiredViewAsType throws if the id is missing under source or the
    // view is not a TextView. The quoted description names the field in that error.
    target.tvCityValueRBI = Utils.findRequiredViewAsType(source, R.id.tvCityValueRBI, "field 'tvCityValueRBI'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvGetCarTime, "field 'tvGetCarTime' and method 'tvGetCarTimeClck'");
    target.tvGetCarTime = Utils.castView(view, R.id.tvGetCarTime, "field 'tvGetCarTime'", TextView.class);
    tvGetCarTimeView = view;
    // The debounced listener collapses a quick repeat tap into a single call to tvGetCarTimeClck.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGetCarTimeClck();
      }
    });
    // In this fragment the vehicle text itself is the clickable target that opens the vehicle
    // choice.
    view = Utils.findRequiredView(source, R.id.tvVehicleValueRBI, "field 'tvVehicleValueRBI' and method 'goToChooseVehicle'");
    target.tvVehicleValueRBI = Utils.castView(view, R.id.tvVehicleValueRBI, "field 'tvVehicleValueRBI'", TextView.class);
    tvVehicleValueRBIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToChooseVehicle();
      }
    });
    // The cast requires the layout to declare the app's RMBEditTextView here. A plain EditText
    // would fail the type check and throw during binding.
    target.edtCarPrice = Utils.findRequiredViewAsType(source, R.id.edtCarPrice, "field 'edtCarPrice'", RMBEditTextView.class);
    target.edtPlateValueRBI = Utils.findRequiredViewAsType(source, R.id.edtPlateValueRBI, "field 'edtPlateValueRBI'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCompanyValueRBI, "field 'tvCompanyValueRBI' and method 'tvCompanyValueRBIClick'");
    target.tvCompanyValueRBI = Utils.castView(view, R.id.tvCompanyValueRBI, "field 'tvCompanyValueRBI'", TextView.class);
    tvCompanyValueRBIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCompanyValueRBIClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInsuranceDesc, "field 'tvInsuranceDesc' and method 'tvInsuranceDescClick'");
    target.tvInsuranceDesc = Utils.castView(view, R.id.tvInsuranceDesc, "field 'tvInsuranceDesc'", TextView.class);
    tvInsuranceDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInsuranceDescClick();
      }
    });
    target.tvCarFrameNo = Utils.findRequiredViewAsType(source, R.id.tvCarFrameNo, "field 'tvCarFrameNo'", TextView.class);
    // rlCityRBI is looked up only for its click, and no fragment field is assigned. Tapping this
    // row opens the city choice, while tvCityValueRBI only shows the value.
    view = Utils.findRequiredView(source, R.id.rlCityRBI, "method 'goToCityChoose'");
    rlCityRBIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCityChoose();
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceBasicNewCarFragment target = this.target;
    // Unbinding twice fails fast instead of touching views that were already released.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so any later unbind hits the check above.
    this.target = null;

    // The fields are nulled so the fragment stops referencing views of a layout it no longer uses.
    target.tvCityValueRBI = null;
    target.tvGetCarTime = null;
    target.tvVehicleValueRBI = null;
    target.edtCarPrice = null;
    target.edtPlateValueRBI = null;
    target.tvCompanyValueRBI = null;
    target.tvInsuranceDesc = null;
    target.tvCarFrameNo = null;

    // Removing each listener drops the anonymous listener, which captures the fragment, from the
    // view before the reference is released.
    tvGetCarTimeView.setOnClickListener(null);
    tvGetCarTimeView = null;
    tvVehicleValueRBIView.setOnClickListener(null);
    tvVehicleValueRBIView = null;
    tvCompanyValueRBIView.setOnClickListener(null);
    tvCompanyValueRBIView = null;
    tvInsuranceDescView.setOnClickListener(null);
    tvInsuranceDescView = null;
    rlCityRBIView.setOnClickListener(null);
    rlCityRBIView = null;
  }
}
