/*
 * Binds BiddingOrderDetailActivity's views by id into its fields and wires the two title views to
 * switchTabs and the back icon to reback, then undoes this in unbind. The one-argument constructor
 * searches from the window's decor view, and the two-argument one does the lookups. The three
 * clicked views are also kept here so unbind can remove their listeners.
 */
package com.jallalor.bid.activity.service.biddingprice;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class BiddingOrderDetailActivity_ViewBinding implements Unbinder {
  private BiddingOrderDetailActivity target;

  private View view7f091adf;

  private View view7f091ae0;

  private View view7f090c1f;

  public BiddingOrderDetailActivity_ViewBinding(BiddingOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BiddingOrderDetailActivity_ViewBinding(final BiddingOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Both title views share the switchTabs handler, which picks the tab from the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
    target.mTvMainTainTitleDetail = Utils.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'", TextView.class);
    view7f091adf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabs(p0);
      }
    });
    // Bound as a plain View with no cast, since it is only shown or hidden.
    target.mViewOrderForm = Utils.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
    view = Utils.findRequiredView(source, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo' and method 'switchTabs'");
    target.mTvMainTainTitleShopsInfo = Utils.castView(view, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo'", TextView.class);
    view7f091ae0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabs(p0);
      }
    });
    target.mViewShopsInfoMine = Utils.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
    target.mLinearMaintainTitle = Utils.findRequiredViewAsType(source, R.id.linearMaintainTitle, "field 'mLinearMaintainTitle'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mScrollView'", NoScrollViewPager.class);
    // The back icon has a handler but no field in the activity, so this binding's field is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    view7f090c1f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
  }

  @Override
  public void unbind() {
    BiddingOrderDetailActivity target = this.target;
    // A second unbind call throws here, before anything is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMainTainTitleDetail = null;
    target.mViewOrderForm = null;
    target.mTvMainTainTitleShopsInfo = null;
    target.mViewShopsInfoMine = null;
    target.mLinearMaintainTitle = null;
    target.mScrollView = null;

    // Removing each listener frees the captured target, so the views no longer hold on to the
    // activity.
    view7f091adf.setOnClickListener(null);
    view7f091adf = null;
    view7f091ae0.setOnClickListener(null);
    view7f091ae0 = null;
    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
  }
}
