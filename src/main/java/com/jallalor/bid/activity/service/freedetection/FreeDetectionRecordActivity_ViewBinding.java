/*
 * Connects the free detection record screen's views to fields of FreeDetectionRecordActivity and
 * sends taps on seven views to its handler methods. The constructor looks up each view under the
 * given root, stores it in the activity's field, and keeps each clickable view in a field of its
 * own. unbind undoes all of this once: it clears the activity's fields, then removes the
 * listeners. A second call to unbind throws.
 */
package com.jallalor.bid.activity.service.freedetection;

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
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.view.FlowLayout;

public class FreeDetectionRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null in unbind, and that null is how a second unbind is
   * detected.
   */
  private FreeDetectionRecordActivity target;

  /**
   * This field and the six like it below hold the clickable views so unbind can remove their
   * listeners later; the back and company views are kept only here, because the activity has no
   * field for them.
   */
  private View tvRightView;

  private View navigationView;

  private View phoneView;

  private View reAppointView;

  private View checkCodeView;

  private View backView;

  private View companyView;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set or the required lookups fail.
   */
  public FreeDetectionRecordActivity_ViewBinding(FreeDetectionRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeDetectionRecordActivity_ViewBinding(final FreeDetectionRecordActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // One lookup serves two uses: the view is cast for the mTvRight field, and the same view is
    // kept in tvRightView for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'canclClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap runs canclClick
    // once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.canclClick();
      }
    });
    target.layoutNotice = Utils.findRequiredViewAsType(source, R.id.layoutNotice, "field 'layoutNotice'", LinearLayout.class);
    // mViewLine and mViewLineMS are taken as plain View, so no cast is done and any view type
    // passes.
    target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
    target.mTvAppointTime = Utils.findRequiredViewAsType(source, R.id.tvAppointTime, "field 'mTvAppointTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'mTvEndTime'", TextView.class);
    target.mIvIconMS = Utils.findRequiredViewAsType(source, R.id.ivIconMS, "field 'mIvIconMS'", ImageView.class);
    target.mTvShopsItemMS = Utils.findRequiredViewAsType(source, R.id.tvShopsItemMS, "field 'mTvShopsItemMS'", TextView.class);
    target.mRlIconLvS = Utils.findRequiredViewAsType(source, R.id.rlIconLvS, "field 'mRlIconLvS'", RelativeLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mTvGradeItemMS = Utils.findRequiredViewAsType(source, R.id.tvGradeItemMS, "field 'mTvGradeItemMS'", TextView.class);
    target.mTvRateValueItemMS = Utils.findRequiredViewAsType(source, R.id.tvRateValueItemMS, "field 'mTvRateValueItemMS'", TextView.class);
    target.mRlRateItemSS = Utils.findRequiredViewAsType(source, R.id.rlRateItemSS, "field 'mRlRateItemSS'", LinearLayout.class);
    target.mTvAddressItemMS = Utils.findRequiredViewAsType(source, R.id.tvAddressItemMS, "field 'mTvAddressItemMS'", TextView.class);
    target.mTvDistanceItemMS = Utils.findRequiredViewAsType(source, R.id.tvDistanceItemMS, "field 'mTvDistanceItemMS'", TextView.class);
    target.mRlAdressItemMS = Utils.findRequiredViewAsType(source, R.id.rlAdressItemMS, "field 'mRlAdressItemMS'", LinearLayout.class);
    target.mTvNameItemMS = Utils.findRequiredViewAsType(source, R.id.tvNameItemMS, "field 'mTvNameItemMS'", TextView.class);
    target.mTvAgeItemMS = Utils.findRequiredViewAsType(source, R.id.tvAgeItemMS, "field 'mTvAgeItemMS'", TextView.class);
    target.mTvCategoryItemMS = Utils.findRequiredViewAsType(source, R.id.tvCategoryItemMS, "field 'mTvCategoryItemMS'", TextView.class);
    target.mTvAgeExplainItemMS = Utils.findRequiredViewAsType(source, R.id.tvAgeExplainItemMS, "field 'mTvAgeExplainItemMS'", TextView.class);
    target.mLinearAgeMS = Utils.findRequiredViewAsType(source, R.id.linearAgeMS, "field 'mLinearAgeMS'", LinearLayout.class);
    target.mLinearNameShopsMS = Utils.findRequiredViewAsType(source, R.id.linearNameShopsMS, "field 'mLinearNameShopsMS'", RelativeLayout.class);
    target.mFlMS = Utils.findRequiredViewAsType(source, R.id.flMS, "field 'mFlMS'", FlowLayout.class);
    target.mViewLineMS = Utils.findRequiredView(source, R.id.viewLineMS, "field 'mViewLineMS'");
    // The local view variable is reused for each clickable view; each listener is attached before
    // the variable is reassigned, so every listener is tied to its own view.
    view = Utils.findRequiredView(source, R.id.bnItemDistaanceFreeCheckInfo, "field 'mBnItemDistaanceFreeCheckInfo' and method 'navicationClick'");
    target.mBnItemDistaanceFreeCheckInfo = Utils.castView(view, R.id.bnItemDistaanceFreeCheckInfo, "field 'mBnItemDistaanceFreeCheckInfo'", TextView.class);
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navicationClick();
      }
    });
    // The phone, re-appoint and appoint-code buttons follow the same pattern: required lookup,
    // cast into the activity's field, stored for unbind, then a debounced click handler.
    view = Utils.findRequiredView(source, R.id.bnItemPhoneFreeCheckInfo, "field 'mBnItemPhoneFreeCheckInfo' and method 'phoneClick'");
    target.mBnItemPhoneFreeCheckInfo = Utils.castView(view, R.id.bnItemPhoneFreeCheckInfo, "field 'mBnItemPhoneFreeCheckInfo'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnReAppoint, "field 'bnReAppoint' and method 'reAppointClick'");
    target.bnReAppoint = Utils.castView(view, R.id.bnReAppoint, "field 'bnReAppoint'", TextView.class);
    reAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reAppointClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnItemAppointCodeFreeCheckInfo, "field 'mBnItemAppointCodeFreeCheckInfo' and method 'checkCodeClick'");
    target.mBnItemAppointCodeFreeCheckInfo = Utils.castView(view, R.id.bnItemAppointCodeFreeCheckInfo, "field 'mBnItemAppointCodeFreeCheckInfo'", TextView.class);
    checkCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkCodeClick();
      }
    });
    // mLayoutNormal, mLayoutEmpty and tvEmpty are bound like the other fields; when each is shown
    // is decided in the activity, not here.
    target.mLayoutNormal = Utils.findRequiredViewAsType(source, R.id.layoutNormal, "field 'mLayoutNormal'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'mLayoutEmpty'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
    // ivMaintainBack and layoutCompany are bound only for their clicks; their lookup messages name
    // just the method, because no activity field receives them.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCompany, "method 'layoutCompanyClick'");
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutCompanyClick();
      }
    });
  }

  @Override
  public void unbind() {
    FreeDetectionRecordActivity target = this.target;
    // Throws if unbind runs twice, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even if a later line throws, this binding is already
    // marked as unbound.
    this.target = null;

    // Clearing every bound field drops the activity's references to its views; afterwards any use
    // of these fields in the activity meets null.
    target.mTvTitle = null;
    target.mTvRight = null;
    target.layoutNotice = null;
    target.mViewLine = null;
    target.mTvAppointTime = null;
    target.mTvEndTime = null;
    target.mIvIconMS = null;
    target.mTvShopsItemMS = null;
    target.mRlIconLvS = null;
    target.mRatingBar = null;
    target.mTvGradeItemMS = null;
    target.mTvRateValueItemMS = null;
    target.mRlRateItemSS = null;
    target.mTvAddressItemMS = null;
    target.mTvDistanceItemMS = null;
    target.mRlAdressItemMS = null;
    target.mTvNameItemMS = null;
    target.mTvAgeItemMS = null;
    target.mTvCategoryItemMS = null;
    target.mTvAgeExplainItemMS = null;
    target.mLinearAgeMS = null;
    target.mLinearNameShopsMS = null;
    target.mFlMS = null;
    target.mViewLineMS = null;
    target.mBnItemDistaanceFreeCheckInfo = null;
    target.mBnItemPhoneFreeCheckInfo = null;
    target.bnReAppoint = null;
    target.mBnItemAppointCodeFreeCheckInfo = null;
    target.mLayoutNormal = null;
    target.mLayoutEmpty = null;
    target.tvEmpty = null;
    target.mRefreshLayout = null;

    // Each anonymous listener holds the activity, so removing it from the view breaks that link.
    // The view field is then cleared as well.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    reAppointView.setOnClickListener(null);
    reAppointView = null;
    checkCodeView.setOnClickListener(null);
    checkCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    companyView.setOnClickListener(null);
    companyView = null;
  }
}
