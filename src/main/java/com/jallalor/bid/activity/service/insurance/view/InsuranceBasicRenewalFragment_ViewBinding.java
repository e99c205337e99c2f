/*
 * Wires an InsuranceBasicRenewalFragment to its layout. The constructor looks up each required
 * view under the given root, stores twelve typed references in fragment fields, and attaches
 * debounced click listeners to eleven views that forward to fragment methods. Several handlers are
 * shared: both card-one views call tvCardOneClick, both card-two views call tvCardTwoClick, and
 * both the car-number field and its row call goToChooseCarNum. unbind reverses all of this once
 * and throws if called again.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

/**
 * 功能：新车保险投保————>续险
 */

public class InsuranceBasicRenewalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives views and callbacks. It is nulled by unbind, and that null marks
   * the binding as cleared.
   */
  private InsuranceBasicRenewalFragment target;

  /**
   * Eleven clickable views are kept for unbind. The four rl rows among them have no fragment
   * field, so these fields are their only references.
   */
  private View tvCarNumView;
  private View tvInsuranceDescView;
  private View imgCardOneView;
  private View tvCardOneView;
  private View imgCardTwoView;
  private View tvCardTwoView;
  private View tvRegisterDateView;
  private View rlCityRBIView;
  private View rlVehicleRBIView;
  private View rlCompanyRBIView;
  private View rlCarNumRBIView;

  public InsuranceBasicRenewalFragment_ViewBinding(final InsuranceBasicRenewalFragment target, View source) {
    this.target = target;

    // ButterKnife's Utils.findRequiredViewAsType throws if the id is absent under source or has
    // the wrong type. The description string names the field in that error.
    target.tvCityValueRBI = Utils.findRequiredViewAsType(source, R.id.tvCityValueRBI, "field 'tvCityValueRBI'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCarNum, "field 'tvCarNum' and method 'goToChooseCarNum'");
    // tvCarNum is cast to EditText even though it is also clickable. Its click opens the
    // car-number choice, the same as the rlCarNumRBI row bound at the end.
    target.tvCarNum = Utils.castView(view, R.id.tvCarNum, "field 'tvCarNum'", EditText.class);
    tvCarNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToChooseCarNum();
      }
    });
    // Unlike the new-car binding, the vehicle text is not clickable here. Taps on the vehicle go
    // through the rlVehicleRBI row to goToChooseVehicle.
    target.tvVehicleValueRBI = Utils.findRequiredViewAsType(source, R.id.tvVehicleValueRBI, "field 'tvVehicleValueRBI'", TextView.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
    target.edtPlateValueRBI = Utils.findRequiredViewAsType(source, R.id.edtPlateValueRBI, "field 'edtPlateValueRBI'", EditText.class);
    // The company text is only displayed. Its click is handled by the rlCompanyRBI row, which
    // calls goToCompany.
    target.tvCompanyValueRBI = Utils.findRequiredViewAsType(source, R.id.tvCompanyValueRBI, "field 'tvCompanyValueRBI'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvInsuranceDesc, "field 'tvInsuranceDesc' and method 'tvInsuranceDescClick'");
    target.tvInsuranceDesc = Utils.castView(view, R.id.tvInsuranceDesc, "field 'tvInsuranceDesc'", TextView.class);
    tvInsuranceDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInsuranceDescClick();
      }
    });
    // The image and the label of card one share tvCardOneClick, so tapping either does the same
    // thing. Card two repeats this pattern with tvCardTwoClick.
    view = Utils.findRequiredView(source, R.id.imgCardOne, "field 'imgCardOne' and method 'tvCardOneClick'");
    target.imgCardOne = Utils.castView(view, R.id.imgCardOne, "field 'imgCardOne'", ImageView.class);
    imgCardOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCardOneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCardOne, "field 'tvCardOne' and method 'tvCardOneClick'");
    target.tvCardOne = Utils.castView(view, R.id.tvCardOne, "field 'tvCardOne'", TextView.class);
    tvCardOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCardOneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCardTwo, "field 'imgCardTwo' and method 'tvCardTwoClick'");
    target.imgCardTwo = Utils.castView(view, R.id.imgCardTwo, "field 'imgCardTwo'", ImageView.class);
    imgCardTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCardTwoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCardTwo, "field 'tvCardTwo' and method 'tvCardTwoClick'");
    target.tvCardTwo = Utils.castView(view, R.id.tvCardTwo, "field 'tvCardTwo'", TextView.class);
    tvCardTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCardTwoClick();
      }
    });
    // Tapping the register-date text calls tvRegisterDateClick.
    view = Utils.findRequiredView(source, R.id.tvRegisterDate, "field 'tvRegisterDate' and method 'tvRegisterDateClick'");
    target.tvRegisterDate = Utils.castView(view, R.id.tvRegisterDate, "field 'tvRegisterDate'", TextView.class);
    tvRegisterDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRegisterDateClick();
      }
    });
    // The rows from here on are bound only for their clicks, and no fragment field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.rlCityRBI, "method 'goToCityChoose'");
    rlCityRBIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCityChoose();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVehicleRBI, "method 'goToChooseVehicle'");
    rlVehicleRBIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToChooseVehicle();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCompanyRBI, "method 'goToCompany'");
    rlCompanyRBIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCompany();
      }
    });
    // This is a second trigger for goToChooseCarNum, so the handler must cope with being reached
    // from either the row or tvCarNum.
    view = Utils.findRequiredView(source, R.id.rlCarNumRBI, "method 'goToChooseCarNum'");
    rlCarNumRBIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToChooseCarNum();
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceBasicRenewalFragment target = this.target;
    // A repeated unbind throws instead of acting on views that were already released.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call trips the check above.
    this.target = null;

    // Nulls the same twelve fields the constructor assigned; a field added to the constructor
    // needs a matching line here.
    target.tvCityValueRBI = null;
    target.tvCarNum = null;
    target.tvVehicleValueRBI = null;
    target.edtUserName = null;
    target.edtPlateValueRBI = null;
    target.tvCompanyValueRBI = null;
    target.tvInsuranceDesc = null;
    target.imgCardOne = null;
    target.tvCardOne = null;
    target.imgCardTwo = null;
    target.tvCardTwo = null;
    target.tvRegisterDate = null;

    // Detaches all eleven listeners, each of which captures the fragment, then drops the view
    // references. This list must stay in step with the listener fields above.
    tvCarNumView.setOnClickListener(null);
    tvCarNumView = null;
    tvInsuranceDescView.setOnClickListener(null);
    tvInsuranceDescView = null;
    imgCardOneView.setOnClickListener(null);
    imgCardOneView = null;
    tvCardOneView.setOnClickListener(null);
    tvCardOneView = null;
    imgCardTwoView.setOnClickListener(null);
    imgCardTwoView = null;
    tvCardTwoView.setOnClickListener(null);
    tvCardTwoView = null;
    tvRegisterDateView.setOnClickListener(null);
    tvRegisterDateView = null;
    rlCityRBIView.setOnClickListener(null);
    rlCityRBIView = null;
    rlVehicleRBIView.setOnClickListener(null);
    rlVehicleRBIView = null;
    rlCompanyRBIView.setOnClickListener(null);
    rlCompanyRBIView = null;
    rlCarNumRBIView.setOnClickListener(null);
    rlCarNumRBIView = null;
  }
}
