/*
 * Binds the insurance order detail screen's views into the activity's fields, wires seven
 * clickable views to its handler methods, and undoes both in unbind. The constructor looks up each
 * view by resource id under a root view, casts it to the field's declared type and stores it on
 * the target. For clickable views it also keeps the view in a private field so unbind can later
 * detach the listener. Each listener calls back into the same target captured at construction, and
 * unbind may run only once, after which all the target's bound fields are null.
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

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SmartLayout;

/**
 * Implements Unbinder, whose unbind method reverses what the two-argument constructor sets up on
 * the activity.
 */
public class InsuranceBidQuoteOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set in the constructor and cleared in unbind. A null value here
   * marks the bindings as already released, which is how a second unbind call is detected.
   */
  private InsuranceBidQuoteOrderDetailActivity target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners; backView
   * has no matching field on the activity and exists here for that purpose alone.
   */
  private View phoneView;
  private View distanceView;
  private View businessInsuranceView;
  private View leftControllerView;
  private View middleControllerView;
  private View rightControllerView;
  private View backView;

  /**
   * Uses the window's decor view as the lookup root, so each id is searched across the whole
   * window rather than one subtree; the content view must already be set or the required lookups
   * fail.
   */
  public InsuranceBidQuoteOrderDetailActivity_ViewBinding(InsuranceBidQuoteOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException quoting its description string when the
   * id is absent under source, and the cast step throws on a wrong type. Binding then stops at
   * that view, and the fields after it stay unset.
   */
  public InsuranceBidQuoteOrderDetailActivity_ViewBinding(final InsuranceBidQuoteOrderDetailActivity target,
      View source) {
    this.target = target;

    // Reused temporary for each view that needs both a field and a listener, so a single lookup
    // serves the cast, the saved reference and the click binding.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mImgTime = Utils.findRequiredViewAsType(source, R.id.imgTime, "field 'mImgTime'", ImageView.class);
    target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'mTvOrderState'",
        TextView.class);
    target.mTvValidateTime = Utils.findRequiredViewAsType(source, R.id.tvValidateTime, "field 'mTvValidateTime'",
        TextView.class);
    target.mTvBusinessName = Utils.findRequiredViewAsType(source, R.id.tvBusinessName, "field 'mTvBusinessName'",
        TextView.class);
    target.mTvSignLabel = Utils.findRequiredViewAsType(source, R.id.tvSignLabel, "field 'mTvSignLabel'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'mTvOrderCount'",
        TextView.class);
    // Looked up untyped first and then cast, because the raw View is also the one that gets the
    // listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone' and method 'tvPhoneClick'");
    target.mTvPhone = Utils.castView(view, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    phoneView = view;
    // The debouncing listener drops a further click that arrives before its posted re-enable runs,
    // so a quick double tap calls tvPhoneClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvPhoneClick();
      }
    });
    target.mLayoutOrder = Utils.findRequiredViewAsType(source, R.id.layoutOrder, "field 'mLayoutOrder'",
        LinearLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    // Same pattern as the phone view: a typed field plus a debounced click, here routed to
    // tvDistanceClick.
    view = Utils.findRequiredView(source, R.id.tvDistance, "field 'mTvDistance' and method 'tvDistanceClick'");
    target.mTvDistance = Utils.castView(view, R.id.tvDistance, "field 'mTvDistance'", TextView.class);
    distanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvDistanceClick();
      }
    });
    target.mTvInsuranceMessageTittle = Utils.findRequiredViewAsType(source, R.id.tvInsuranceMessageTittle, "field 'mTvInsuranceMessageTittle'", TextView.class);
    target.mTvLicenseNameKey = Utils.findRequiredViewAsType(source, R.id.tvLicenseNameKey, "field 'mTvLicenseNameKey'", TextView.class);
    target.mTvLicenseNameVal = Utils.findRequiredViewAsType(source, R.id.tvLicenseNameVal, "field 'mTvLicenseNameVal'", TextView.class);
    target.mTvLicenseNumberKey = Utils.findRequiredViewAsType(source, R.id.tvLicenseNumberKey, "field 'mTvLicenseNumberKey'", TextView.class);
    target.mTvLicenseNumberVal = Utils.findRequiredViewAsType(source, R.id.tvLicenseNumberVal, "field 'mTvLicenseNumberVal'", TextView.class);
    target.tvInsuranceItemsCount = Utils.findRequiredViewAsType(source, R.id.tvInsuranceItemsCount, "field 'tvInsuranceItemsCount'", TextView.class);
    target.mTvStrongInsurance = Utils.findRequiredViewAsType(source, R.id.tvStrongInsurance, "field 'mTvStrongInsurance'", TextView.class);
    target.mTvCarInsurance = Utils.findRequiredViewAsType(source, R.id.tvCarInsurance, "field 'mTvCarInsurance'", TextView.class);
    // Same field-plus-click pattern, routed to tvBusinessInsuranceClick.
    view = Utils.findRequiredView(source, R.id.tvBusinessInsurance, "field 'mTvBusinessInsurance' and method 'tvBusinessInsuranceClick'");
    target.mTvBusinessInsurance = Utils.castView(view, R.id.tvBusinessInsurance, "field 'mTvBusinessInsurance'", TextView.class);
    businessInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvBusinessInsuranceClick();
      }
    });
    target.mLayoutBusinessListTitle = Utils.findRequiredViewAsType(source, R.id.layoutBusinessListTitle, "field 'mLayoutBusinessListTitle'", RelativeLayout.class);
    target.mLayoutBusinessList = Utils.findRequiredViewAsType(source, R.id.layoutBusinessList, "field 'mLayoutBusinessList'", LinearLayout.class);
    target.mTvDeductiblesDesc = Utils.findRequiredViewAsType(source, R.id.tvDeductiblesDesc, "field 'mTvDeductiblesDesc'", TextView.class);
    target.mLayoutBusinessListContent = Utils.findRequiredViewAsType(source, R.id.layoutBusinessListContent, "field 'mLayoutBusinessListContent'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.viewDividerOrderMessage = Utils.findRequiredView(source, R.id.viewDividerOrderMessage, "field 'viewDividerOrderMessage'");
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tvOrderPayType, "field 'mTvOrderPayType'", TextView.class);
    target.mTvOrderInvoiceWay = Utils.findRequiredViewAsType(source, R.id.tvOrderInvoiceWay, "field 'mTvOrderInvoiceWay'", TextView.class);
    // The field name and the id differ here (tvOrderCarVehicle versus tvOrderCarVehicleValue), so
    // renaming either side means updating this lookup and its description string together.
    target.tvOrderCarVehicle = Utils.findRequiredViewAsType(source, R.id.tvOrderCarVehicleValue, "field 'tvOrderCarVehicle'", TextView.class);
    target.tvOrderCarNum = Utils.findRequiredViewAsType(source, R.id.tvOrderCarNum, "field 'tvOrderCarNum'", TextView.class);
    target.tvOrderInvoiceRe = Utils.findRequiredViewAsType(source, R.id.tvOrderInvoiceRe, "field 'tvOrderInvoiceRe'", TextView.class);
    target.mTvInsuranceTotalPriceVal = Utils.findRequiredViewAsType(source, R.id.tvInsuranceTotalPriceVal, "field 'mTvInsuranceTotalPriceVal'", TextView.class);
    target.mTvInsuranceServicePriceKey = Utils.findRequiredViewAsType(source, R.id.tvInsuranceServicePriceKey, "field 'mTvInsuranceServicePriceKey'", TextView.class);
    target.mTvInsuranceServicePricePercent = Utils.findRequiredViewAsType(source, R.id.tvInsuranceServicePricePercent, "field 'mTvInsuranceServicePricePercent'", TextView.class);
    target.mTvInsuranceServicePriceVal = Utils.findRequiredViewAsType(source, R.id.tvInsuranceServicePriceVal, "field 'mTvInsuranceServicePriceVal'", TextView.class);
    target.mTvInsuranceCashBackKey = Utils.findRequiredViewAsType(source, R.id.tvInsuranceCashBackKey, "field 'mTvInsuranceCashBackKey'", TextView.class);
    target.mTvInsuranceCashBackKeyVal = Utils.findRequiredViewAsType(source, R.id.tvInsuranceCashBackKeyVal, "field 'mTvInsuranceCashBackKeyVal'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'mTvOriginalPrice'", TextView.class);
    target.mTvPayPriceKey = Utils.findRequiredViewAsType(source, R.id.tvPayPriceKey, "field 'mTvPayPriceKey'", TextView.class);
    target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'mTvPayPrice'", TextView.class);
    // One click on this view runs two handlers in order: tvDistanceClick first, then
    // tvLeftControllerClick, so any state the first one changes is already visible to the second.
    view = Utils.findRequiredView(source, R.id.tvLeftController, "field 'mTvLeftController', method 'tvDistanceClick', and method 'tvLeftControllerClick'");
    target.mTvLeftController = Utils.castView(view, R.id.tvLeftController, "field 'mTvLeftController'", TextView.class);
    leftControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvDistanceClick();
        target.tvLeftControllerClick();
      }
    });
    // Middle and right controller views each get a single debounced handler, unlike the left one.
    view = Utils.findRequiredView(source, R.id.tvMiddleController, "field 'mTvMiddleController' and method 'tvMiddleControllerClick'");
    target.mTvMiddleController = Utils.castView(view, R.id.tvMiddleController, "field 'mTvMiddleController'", TextView.class);
    middleControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvMiddleControllerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightController, "field 'mTvRightController' and method 'tvRightControllerClick'");
    target.mTvRightController = Utils.castView(view, R.id.tvRightController, "field 'mTvRightController'", TextView.class);
    rightControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvRightControllerClick();
      }
    });
    target.mLayoutController = Utils.findRequiredViewAsType(source, R.id.layoutController, "field 'mLayoutController'", LinearLayout.class);
    // Typed as the app's SmartLayout, so the activity field must be declared with that type or a
    // compatible one for the cast to succeed.
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'mLayoutRefresh'", SmartLayout.class);
    // The back arrow is bound only for its click; no activity field receives it, so its view is
    // stored solely in backView.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reBack();
      }
    });
  }

  /**
   * Throws on a second call because the first call nulled target. Target is cleared before the
   * fields are reset, so a failure partway through still marks the bindings as released.
   */
  @Override
  public void unbind() {
    InsuranceBidQuoteOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer refers to the view
    // tree through these fields.
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mImgTime = null;
    target.mTvOrderState = null;
    target.mTvValidateTime = null;
    target.mTvBusinessName = null;
    target.mTvSignLabel = null;
    target.mRatingBar = null;
    target.mTvScore = null;
    target.mTvOrderCount = null;
    target.mTvPhone = null;
    target.mLayoutOrder = null;
    target.mTvAddress = null;
    target.mTvDistance = null;
    target.mTvInsuranceMessageTittle = null;
    target.mTvLicenseNameKey = null;
    target.mTvLicenseNameVal = null;
    target.mTvLicenseNumberKey = null;
    target.mTvLicenseNumberVal = null;
    target.tvInsuranceItemsCount = null;
    target.mTvStrongInsurance = null;
    target.mTvCarInsurance = null;
    target.mTvBusinessInsurance = null;
    target.mLayoutBusinessListTitle = null;
    target.mLayoutBusinessList = null;
    target.mTvDeductiblesDesc = null;
    target.mLayoutBusinessListContent = null;
    target.viewDividerOrderMessage = null;
    target.mTvOrderNumber = null;
    target.mTvOrderTime = null;
    target.mTvOrderPayType = null;
    target.mTvOrderInvoiceWay = null;
    target.tvOrderCarVehicle = null;
    target.tvOrderCarNum = null;
    target.tvOrderInvoiceRe = null;
    target.mTvInsuranceTotalPriceVal = null;
    target.mTvInsuranceServicePriceKey = null;
    target.mTvInsuranceServicePricePercent = null;
    target.mTvInsuranceServicePriceVal = null;
    target.mTvInsuranceCashBackKey = null;
    target.mTvInsuranceCashBackKeyVal = null;
    target.mTvOriginalPrice = null;
    target.mTvPayPriceKey = null;
    target.mTvPayPrice = null;
    target.mTvLeftController = null;
    target.mTvMiddleController = null;
    target.mTvRightController = null;
    target.mLayoutController = null;
    target.mLayoutRefresh = null;

    // Each anonymous listener captured the activity as target, so removing the listeners cuts the
    // path from these views back to the activity. The saved views are then dropped as well.
    phoneView.setOnClickListener(null);
    phoneView = null;
    distanceView.setOnClickListener(null);
    distanceView = null;
    businessInsuranceView.setOnClickListener(null);
    businessInsuranceView = null;
    leftControllerView.setOnClickListener(null);
    leftControllerView = null;
    middleControllerView.setOnClickListener(null);
    middleControllerView = null;
    rightControllerView.setOnClickListener(null);
    rightControllerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
