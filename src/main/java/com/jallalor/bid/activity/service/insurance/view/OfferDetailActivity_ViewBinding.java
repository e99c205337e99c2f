/*
 * Connects OfferDetailActivity's annotated fields and click handlers to views found under a source
 * view. The constructor looks up each required view by id, casts it to the field's type, and
 * attaches debouncing click listeners that call switchTabs or reback. The three clickable views
 * are kept in fields so unbind can detach their listeners. unbind clears the target's view fields
 * and those listeners, and it can run only once.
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
import com.jallalor.bid.widget.NoScrollViewPager;

public class OfferDetailActivity_ViewBinding implements Unbinder {
  private OfferDetailActivity target;

  private View view7f0d0209;

  private View view7f0d0208;

  private View view7f0d01cf;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * constructor runs.
   */
  public OfferDetailActivity_ViewBinding(OfferDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfferDetailActivity_ViewBinding(final OfferDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its error message names the field and
    // method given here.
    view = Utils.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
    target.mTvMainTainTitleDetail = Utils.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'", TextView.class);
    view7f0d0209 = view;
    // The listener passes the clicked view on, so switchTabs can tell the two titles apart by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabs(p0);
      }
    });
    target.mViewOrderForm = Utils.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
    view = Utils.findRequiredView(source, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo' and method 'switchTabs'");
    target.mTvMainTainTitleShopsInfo = Utils.castView(view, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo'", TextView.class);
    view7f0d0208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabs(p0);
      }
    });
    target.mViewShopsInfoMine = Utils.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
    target.mLinearOrderRight = Utils.findRequiredViewAsType(source, R.id.linearOrderRight, "field 'mLinearOrderRight'", LinearLayout.class);
    target.mLinearMaintainTitle = Utils.findRequiredViewAsType(source, R.id.linearMaintainTitle, "field 'mLinearMaintainTitle'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
    // The back icon has no field on the target and only its listener is bound, so the view is
    // stored here for unbind.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    view7f0d01cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
  }

  @Override
  public void unbind() {
    OfferDetailActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMainTainTitleDetail = null;
    target.mViewOrderForm = null;
    target.mTvMainTainTitleShopsInfo = null;
    target.mViewShopsInfoMine = null;
    target.mLinearOrderRight = null;
    target.mLinearMaintainTitle = null;
    target.mScrollView = null;

    // Removing the listeners stops these views from keeping references back to the activity.
    view7f0d0209.setOnClickListener(null);
    view7f0d0209 = null;
    view7f0d0208.setOnClickListener(null);
    view7f0d0208 = null;
    view7f0d01cf.setOnClickListener(null);
    view7f0d01cf = null;
  }
}
