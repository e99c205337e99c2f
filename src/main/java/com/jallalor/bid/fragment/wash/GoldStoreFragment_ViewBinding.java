/*
 * Wires a GoldStoreFragment to its inflated layout. The constructor looks up each required view
 * under the source view, casts it and stores it in a fragment field. It also attaches click
 * handlers that forward to the fragment's reback, navigationClick, phoneClick and techClick
 * methods. unbind reverses this by nulling every field it set and detaching the four listeners.
 * The constructor must run before unbind, and unbind succeeds only once per instance.
 */
package com.jallalor.bid.fragment.wash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.widget.PicAuthView;

public class GoldStoreFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private GoldStoreFragment target;

  /**
   * Views that received click listeners are kept here so unbind can still detach the listeners
   * after the fragment's fields are nulled.
   */
  private View ivBackView;
  private View tvDistanceView;
  private View tvPhoneView;
  private View rlGoldTechsOfShopView;

  public GoldStoreFragment_ViewBinding(final GoldStoreFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the quoted field if the id
    // is absent or the view has another type. A layout lacking any of these ids therefore fails at
    // bind time rather than later with a NullPointerException.
    target.layoutSmart = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'layoutSmart'", SmartLayout.class);
    target.layoutBanner = Utils.findRequiredViewAsType(source, R.id.layoutBanner, "field 'layoutBanner'", FrameLayout.class);
    target.layoutScope = Utils.findRequiredViewAsType(source, R.id.layoutScope, "field 'layoutScope'", LinearLayout.class);
    target.layoutCarType = Utils.findRequiredViewAsType(source, R.id.layoutCarType, "field 'layoutCarType'", LinearLayout.class);
    target.layoutGoldShopMessage = Utils.findRequiredViewAsType(source, R.id.layoutGoldShopMessage, "field 'layoutGoldShopMessage'", LinearLayout.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'mIvBanner'", ConvenientBanner.class);
    // A view that is both a field and a click target is looked up once, cast into the field,
    // remembered in ivBackView and then given a listener. Its description names the method too, so
    // an error about a missing view mentions both.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'reback'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the current one has
    // been dispatched, so a quick double tap calls reback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.tvShopAttris = Utils.findRequiredViewAsType(source, R.id.tv_shop_attris, "field 'tvShopAttris'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.tvCertifiedState = Utils.findRequiredViewAsType(source, R.id.tvCertifiedState, "field 'tvCertifiedState'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance' and method 'navigationClick'");
    target.mTvDistance = Utils.castView(view, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    tvDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigationClick();
      }
    });
    target.mTvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'phoneClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneClick();
      }
    });
    target.mGvIconShowGoldShops = Utils.findRequiredViewAsType(source, R.id.gvIconShowGoldShops, "field 'mGvIconShowGoldShops'", IconGridView.class);
    target.mFlGSD = Utils.findRequiredViewAsType(source, R.id.flGSD, "field 'mFlGSD'", FlowLayout.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    // This id comes from com.jallalor.ui.R, not the app's own R, so the view must be declared in that
    // other resource set.
    target.mTvRank = Utils.findRequiredViewAsType(source, com.jallalor.ui.R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvAuthen = Utils.findRequiredViewAsType(source, R.id.tv_authen, "field 'mTvAuthen'", TextView.class);
    target.mTvShopsLight = Utils.findRequiredViewAsType(source, R.id.tvShopsLight, "field 'mTvShopsLight'", TextView.class);
    target.layoutFeatureContent = Utils.findRequiredViewAsType(source, R.id.layoutFeatureContent, "field 'layoutFeatureContent'", LinearLayout.class);
    target.linearPointMoreIc = Utils.findRequiredViewAsType(source, R.id.linearPointMoreIc, "field 'linearPointMoreIc'", LinearLayout.class);
    target.tvTechCountShops = Utils.findRequiredViewAsType(source, R.id.tvTechCountShops, "field 'tvTechCountShops'", TextView.class);
    target.ivItemIconOne = Utils.findRequiredViewAsType(source, R.id.ivItemIconOne, "field 'ivItemIconOne'", PicAuthView.class);
    target.ivItemIconSencond = Utils.findRequiredViewAsType(source, R.id.ivItemIconSencond, "field 'ivItemIconSencond'", PicAuthView.class);
    target.ivItemIconThird = Utils.findRequiredViewAsType(source, R.id.ivItemIconThird, "field 'ivItemIconThird'", PicAuthView.class);
    // This view is only a click target: the fragment has no field for it, so rlGoldTechsOfShopView
    // and the listener are the only references kept here.
    view = Utils.findRequiredView(source, R.id.rlGoldTechsOfShop, "method 'techClick'");
    rlGoldTechsOfShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.techClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling this.target before anything else makes a second unbind
    // throw at the check instead of touching the fields again.
    GoldStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the destroyed view tree; the order of
    // these assignments does not matter.
    target.layoutSmart = null;
    target.layoutBanner = null;
    target.layoutScope = null;
    target.layoutCarType = null;
    target.layoutGoldShopMessage = null;
    target.mIvBanner = null;
    target.ivBack = null;
    target.mTvTime = null;
    target.tvShopAttris = null;
    target.mTvStoreName = null;
    target.tvCertifiedState = null;
    target.ratingBar = null;
    target.mTvScore = null;
    target.mTvOrder = null;
    target.mTvDistance = null;
    target.mTvAdress = null;
    target.mTvPhone = null;
    target.mGvIconShowGoldShops = null;
    target.mFlGSD = null;
    target.mTvAge = null;
    target.mTvRank = null;
    target.mTvType = null;
    target.mTvService = null;
    target.mTvCategory = null;
    target.mTvAuthen = null;
    target.mTvShopsLight = null;
    target.layoutFeatureContent = null;
    target.linearPointMoreIc = null;
    target.tvTechCountShops = null;
    target.ivItemIconOne = null;
    target.ivItemIconSencond = null;
    target.ivItemIconThird = null;

    // Detaching the listeners stops the views from holding anonymous classes that capture the
    // fragment; afterwards the binding keeps no view references.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDistanceView.setOnClickListener(null);
    tvDistanceView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    rlGoldTechsOfShopView.setOnClickListener(null);
    rlGoldTechsOfShopView = null;
  }
}
