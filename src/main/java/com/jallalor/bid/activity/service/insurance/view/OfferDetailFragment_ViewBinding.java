/*
 * Connects the fragment's annotated view fields to views looked up by id in the inflated layout,
 * and gives five of those views click listeners that call the matching fragment methods. The
 * constructor must run before the fragment reads any bound field. unbind reverses the work: it
 * nulls every field, detaches each listener and releases the fragment, and it may be called only
 * once.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

/**
 * Each field lookup and each click listener here corresponds to one annotation on the fragment, so
 * changes to the fragment's bindings have to be mirrored here.
 */
public class OfferDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; set to null by unbind, which also marks the bindings as cleared.
   */
  private OfferDetailFragment target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * fragment's fields are already nulled.
   */
  private View tvBusinessInsuranceView;

  private View tvFirstView;

  private View tvNavigationView;

  private View tvPhoneView;

  private View tvRightView;

  /**
   * Each lookup fails with an exception naming the field when the id is missing from the layout or
   * the view has another type; the description string only feeds that message.
   */
  public OfferDetailFragment_ViewBinding(final OfferDetailFragment target, View source) {
    this.target = target;

    View view;
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvEmptyRemind, "field 'tvTip'", TextView.class);
    target.tvTotalPriceVal = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceVal, "field 'tvTotalPriceVal'", TextView.class);
    target.tvNeedPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalNeedPriceVal, "field 'tvNeedPrice'", TextView.class);
    target.tvInsuranceVal = Utils.findRequiredViewAsType(source, R.id.tvInsuranceVal, "field 'tvInsuranceVal'", TextView.class);
    target.tvPlateNum = Utils.findRequiredViewAsType(source, R.id.tvPlateNumberVal, "field 'tvPlateNum'", TextView.class);
    target.tvPlateNumberKey = Utils.findRequiredViewAsType(source, R.id.tvPlateNumberKey, "field 'tvPlateNumberKey'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tvCarModelVal, "field 'tvCarModel'", TextView.class);
    target.tvItemsCount = Utils.findRequiredViewAsType(source, R.id.tvItemsCount, "field 'tvItemsCount'", TextView.class);
    target.tvStrongInsurance = Utils.findRequiredViewAsType(source, R.id.tvStrongInsurance, "field 'tvStrongInsurance'", TextView.class);
    target.tvCarInsurance = Utils.findRequiredViewAsType(source, R.id.tvCarInsurance, "field 'tvCarInsurance'", TextView.class);
    // Views that are both a field and a click target are found once, then cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.tvBusinessInsurance, "field 'tvBusinessInsurance' and method 'tvBusinessInsuranceClick'");
    target.tvBusinessInsurance = Utils.castView(view, R.id.tvBusinessInsurance, "field 'tvBusinessInsurance'", TextView.class);
    tvBusinessInsuranceView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap doesn't run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBusinessInsuranceClick();
      }
    });
    target.layoutBusinessListTitle = Utils.findRequiredViewAsType(source, R.id.layoutBusinessListTitle, "field 'layoutBusinessListTitle'", RelativeLayout.class);
    target.layoutBusinessListContent = Utils.findRequiredViewAsType(source, R.id.layoutBusinessListContent, "field 'layoutBusinessListContent'", LinearLayout.class);
    target.layoutBusinessList = Utils.findRequiredViewAsType(source, R.id.layoutBusinessList, "field 'layoutBusinessList'", LinearLayout.class);
    // The divider is used only as a plain View, so no type cast is needed.
    target.viewDividerDesc = Utils.findRequiredView(source, R.id.viewDividerDesc, "field 'viewDividerDesc'");
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.layoutController = Utils.findRequiredViewAsType(source, R.id.layoutController, "field 'layoutController'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFirst, "field 'tvFirst' and method 'tvFirstClick'");
    target.tvFirst = Utils.castView(view, R.id.tvFirst, "field 'tvFirst'", TextView.class);
    tvFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFirstClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNavigation, "field 'tvNavigation' and method 'onNavigationClick'");
    target.tvNavigation = Utils.castView(view, R.id.tvNavigation, "field 'tvNavigation'", TextView.class);
    tvNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'imgPhoneClick'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'tvConfirmClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    OfferDetailFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above applies to any later call.
    this.target = null;

    target.layoutEmpty = null;
    target.tvTip = null;
    target.tvTotalPriceVal = null;
    target.tvNeedPrice = null;
    target.tvInsuranceVal = null;
    target.tvPlateNum = null;
    target.tvPlateNumberKey = null;
    target.tvCarModel = null;
    target.tvItemsCount = null;
    target.tvStrongInsurance = null;
    target.tvCarInsurance = null;
    target.tvBusinessInsurance = null;
    target.layoutBusinessListTitle = null;
    target.layoutBusinessListContent = null;
    target.layoutBusinessList = null;
    target.viewDividerDesc = null;
    target.tvDescription = null;
    target.layoutController = null;
    target.tvFirst = null;
    target.tvNavigation = null;
    target.tvPhone = null;
    target.tvRight = null;

    // Listeners are removed because each one holds the fragment; leaving them would keep it
    // reachable through views that outlive the binding.
    tvBusinessInsuranceView.setOnClickListener(null);
    tvBusinessInsuranceView = null;
    tvFirstView.setOnClickListener(null);
    tvFirstView = null;
    tvNavigationView.setOnClickListener(null);
    tvNavigationView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
