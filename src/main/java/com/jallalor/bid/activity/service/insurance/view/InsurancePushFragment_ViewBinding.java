/*
 * Links InsurancePushFragment's form fields and tap targets to the views under a given root, and
 * undoes that link in unbind. The constructor finds each required view by id. Plain fields are
 * typed by lookup, while views that are both a field and a click target are found once and then
 * cast, so one lookup serves both. Every click target is kept in its own view field so that unbind
 * can detach its listener. Several views share a handler: the two tabs, each card's image and
 * text, and the two date rows.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class InsurancePushFragment_ViewBinding implements Unbinder {
  /**
   * A non-null target means the binding is live, and unbind relies on this to refuse a second
   * call.
   */
  private InsurancePushFragment target;

  /**
   * This field and the twelve after it each hold one click target. That is thirteen views, some of
   * which have no fragment field, so these are the only way unbind can reach all their listeners.
   */
  private View view7f091ca5;

  private View view7f091ca6;

  private View view7f091bb4;

  private View view7f0919fd;

  private View view7f090b32;

  private View view7f091902;

  private View view7f090b33;

  private View view7f091903;

  private View view7f091c1b;

  private View view7f0919cc;

  private View view7f0913ed;

  private View view7f091445;

  private View view7f0913f5;

  /**
   * Takes the root view explicitly, since a fragment has no window to search. Each lookup throws
   * if its id is missing, so the layout must contain all of them.
   */
  public InsurancePushFragment_ViewBinding(final InsurancePushFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The message names both the field and the method, so an error points at every use that needs
    // this id.
    view = Utils.findRequiredView(source, R.id.tvTabTypeNew, "field 'tvTabTypeNew' and method 'insuranceTypeClick'");
    target.tvTabTypeNew = Utils.castView(view, R.id.tvTabTypeNew, "field 'tvTabTypeNew'", TextView.class);
    view7f091ca5 = view;
    // Both tabs call insuranceTypeClick with the tapped view, so the fragment tells new from
    // renewal by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insuranceTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabTypeReNew, "field 'tvTabTypeReNew' and method 'insuranceTypeClick'");
    target.tvTabTypeReNew = Utils.castView(view, R.id.tvTabTypeReNew, "field 'tvTabTypeReNew'", TextView.class);
    view7f091ca6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insuranceTypeClick(p0);
      }
    });
    // This view and viewLayoutGetCarTime are kept as plain View, with no cast, so any widget type
    // in the layout is accepted.
    target.viewLayoutBuyCarPrice = Utils.findRequiredView(source, R.id.viewLayoutBuyCarPrice, "field 'viewLayoutBuyCarPrice'");
    target.layoutBuyCarPrice = Utils.findRequiredViewAsType(source, R.id.layoutBuyCarPrice, "field 'layoutBuyCarPrice'", RelativeLayout.class);
    target.layoutLicenseNew = Utils.findRequiredViewAsType(source, R.id.layoutLicenseNew, "field 'layoutLicenseNew'", LinearLayout.class);
    target.layoutLicenseReNew = Utils.findRequiredViewAsType(source, R.id.layoutLicenseReNew, "field 'layoutLicenseReNew'", LinearLayout.class);
    target.viewLayoutGetCarTime = Utils.findRequiredView(source, R.id.viewLayoutGetCarTime, "field 'viewLayoutGetCarTime'");
    target.layoutGetCarTime = Utils.findRequiredViewAsType(source, R.id.layoutGetCarTime, "field 'layoutGetCarTime'", RelativeLayout.class);
    target.tvCityValueRBI = Utils.findRequiredViewAsType(source, R.id.tvCityValueRBI, "field 'tvCityValueRBI'", TextView.class);
    // Bound as EditText despite the tv prefix; changing the layout widget to a plain TextView
    // would make this cast fail.
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tvCarNum, "field 'tvCarNum'", EditText.class);
    target.tvVehicleValueRBI = Utils.findRequiredViewAsType(source, R.id.tvVehicleValueRBI, "field 'tvVehicleValueRBI'", TextView.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
    // The field edtPlateValueRBI is bound to the id tvPlateValueRBI. It is an EditText that also
    // takes taps through tvPlateValueRBIClick.
    view = Utils.findRequiredView(source, R.id.tvPlateValueRBI, "field 'edtPlateValueRBI' and method 'tvPlateValueRBIClick'");
    target.edtPlateValueRBI = Utils.castView(view, R.id.tvPlateValueRBI, "field 'edtPlateValueRBI'", EditText.class);
    view7f091bb4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPlateValueRBIClick();
      }
    });
    // Bound as ToggleButton, so the layout widget must be a ToggleButton or a subclass of it.
    target.cbPhone = Utils.findRequiredViewAsType(source, R.id.cbPhone, "field 'cbPhone'", ToggleButton.class);
    target.tvCompanyValueRBI = Utils.findRequiredViewAsType(source, R.id.tvCompanyValueRBI, "field 'tvCompanyValueRBI'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvInsuranceDesc, "field 'tvInsuranceDesc' and method 'tvInsuranceDescClick'");
    target.tvInsuranceDesc = Utils.castView(view, R.id.tvInsuranceDesc, "field 'tvInsuranceDesc'", TextView.class);
    view7f0919fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInsuranceDescClick();
      }
    });
    // The image and the text of card one both call tvCardOneClick, so either one can be tapped.
    view = Utils.findRequiredView(source, R.id.imgCardOne, "field 'imgCardOne' and method 'tvCardOneClick'");
    target.imgCardOne = Utils.castView(view, R.id.imgCardOne, "field 'imgCardOne'", ImageView.class);
    view7f090b32 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCardOneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCardOne, "field 'tvCardOne' and method 'tvCardOneClick'");
    target.tvCardOne = Utils.castView(view, R.id.tvCardOne, "field 'tvCardOne'", TextView.class);
    view7f091902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCardOneClick();
      }
    });
    // Card two mirrors card one: its image and its text both call tvCardTwoClick.
    view = Utils.findRequiredView(source, R.id.imgCardTwo, "field 'imgCardTwo' and method 'tvCardTwoClick'");
    target.imgCardTwo = Utils.castView(view, R.id.imgCardTwo, "field 'imgCardTwo'", ImageView.class);
    view7f090b33 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCardTwoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCardTwo, "field 'tvCardTwo' and method 'tvCardTwoClick'");
    target.tvCardTwo = Utils.castView(view, R.id.tvCardTwo, "field 'tvCardTwo'", TextView.class);
    view7f091903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCardTwoClick();
      }
    });
    // Bound as EditText, like tvCarNum, despite its tv prefix.
    target.tvBranchType = Utils.findRequiredViewAsType(source, R.id.tvBranchType, "field 'tvBranchType'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvRegisterDate, "field 'tvRegisterDate' and method 'tvRegisterDateClick'");
    target.tvRegisterDate = Utils.castView(view, R.id.tvRegisterDate, "field 'tvRegisterDate'", TextView.class);
    view7f091c1b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRegisterDateClick();
      }
    });
    // tvGetCarTime shares tvRegisterDateClick with tvRegisterDate. That handler takes no view
    // argument, so any difference between the two must come from the fragment's own state.
    view = Utils.findRequiredView(source, R.id.tvGetCarTime, "field 'tvGetCarTime' and method 'tvRegisterDateClick'");
    target.tvGetCarTime = Utils.castView(view, R.id.tvGetCarTime, "field 'tvGetCarTime'", TextView.class);
    view7f0919cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRegisterDateClick();
      }
    });
    target.edtCarPrice = Utils.findRequiredViewAsType(source, R.id.edtCarPrice, "field 'edtCarPrice'", EditText.class);
    target.edtCarPriceUnit = Utils.findRequiredViewAsType(source, R.id.edtCarPriceUnit, "field 'edtCarPriceUnit'", TextView.class);
    target.tvCarFrameNo = Utils.findRequiredViewAsType(source, R.id.tvCarFrameNo, "field 'tvCarFrameNo'", TextView.class);
    // Bound as a plain View with no click handler.
    target.viewRlCarNumRBI = Utils.findRequiredView(source, R.id.viewRlCarNumRBI, "field 'viewRlCarNumRBI'");
    // The city, vehicle and company rows take clicks only and have no fragment field.
    view = Utils.findRequiredView(source, R.id.rlCityRBI, "method 'goToCityChoose'");
    view7f0913ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCityChoose();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVehicleRBI, "method 'goToChooseVehicle'");
    view7f091445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToChooseVehicle();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCompanyRBI, "method 'goToCompany'");
    view7f0913f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCompany();
      }
    });
  }

  /**
   * Releases in order: it clears target, nulls the fragment's fields, then detaches every
   * listener.
   */
  @Override
  public void unbind() {
    InsurancePushFragment target = this.target;
    // A second call throws instead of silently doing nothing, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set by the constructor is nulled here. A field added above must also be added to
    // this list, or the fragment keeps the view.
    target.scrollView = null;
    target.tvTabTypeNew = null;
    target.tvTabTypeReNew = null;
    target.viewLayoutBuyCarPrice = null;
    target.layoutBuyCarPrice = null;
    target.layoutLicenseNew = null;
    target.layoutLicenseReNew = null;
    target.viewLayoutGetCarTime = null;
    target.layoutGetCarTime = null;
    target.tvCityValueRBI = null;
    target.tvCarNum = null;
    target.tvVehicleValueRBI = null;
    target.edtUserName = null;
    target.edtPlateValueRBI = null;
    target.cbPhone = null;
    target.tvCompanyValueRBI = null;
    target.tvInsuranceDesc = null;
    target.imgCardOne = null;
    target.tvCardOne = null;
    target.imgCardTwo = null;
    target.tvCardTwo = null;
    target.tvBranchType = null;
    target.tvRegisterDate = null;
    target.tvGetCarTime = null;
    target.edtCarPrice = null;
    target.edtCarPriceUnit = null;
    target.tvCarFrameNo = null;
    target.viewRlCarNumRBI = null;

    // Every click target set in the constructor is detached and dropped here, so its anonymous
    // listener no longer refers to target.
    view7f091ca5.setOnClickListener(null);
    view7f091ca5 = null;
    view7f091ca6.setOnClickListener(null);
    view7f091ca6 = null;
    view7f091bb4.setOnClickListener(null);
    view7f091bb4 = null;
    view7f0919fd.setOnClickListener(null);
    view7f0919fd = null;
    view7f090b32.setOnClickListener(null);
    view7f090b32 = null;
    view7f091902.setOnClickListener(null);
    view7f091902 = null;
    view7f090b33.setOnClickListener(null);
    view7f090b33 = null;
    view7f091903.setOnClickListener(null);
    view7f091903 = null;
    view7f091c1b.setOnClickListener(null);
    view7f091c1b = null;
    view7f0919cc.setOnClickListener(null);
    view7f0919cc = null;
    view7f0913ed.setOnClickListener(null);
    view7f0913ed = null;
    view7f091445.setOnClickListener(null);
    view7f091445 = null;
    view7f0913f5.setOnClickListener(null);
    view7f0913f5 = null;
  }
}
