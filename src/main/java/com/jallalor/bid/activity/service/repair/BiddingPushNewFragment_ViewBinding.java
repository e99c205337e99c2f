/*
 * Connects BiddingPushNewFragment's annotated view fields and click handlers to the views under a
 * given root. Each required view is found by id, cast, and stored in the target's field.
 * Debouncing listeners forward clicks to tvBiddingTypeClick, tvConfirmClick and
 * imgNoticeDeleteClick. unbind clears those fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.jallalor.bid.activity.service.repair;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class BiddingPushNewFragment_ViewBinding implements Unbinder {
  private BiddingPushNewFragment target;

  /**
   * Kept so unbind can detach the click listeners later.
   */
  private View tvBiddingTypeView;

  private View tvConfirmView;

  /**
   * imgNoticeDelete has no field on the target; only its click listener is attached.
   */
  private View imgNoticeDeleteView;

  public BiddingPushNewFragment_ViewBinding(final BiddingPushNewFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing from the layout or the view
    // has the wrong type.
    target.tvTitleNew = Utils.findRequiredViewAsType(source, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
    target.layoutNotice = Utils.findRequiredViewAsType(source, R.id.layoutNotice, "field 'layoutNotice'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    view = Utils.findRequiredView(source, R.id.tvBiddingType, "field 'tvBiddingType' and method 'tvBiddingTypeClick'");
    target.tvBiddingType = Utils.castView(view, R.id.tvBiddingType, "field 'tvBiddingType'", TextView.class);
    tvBiddingTypeView = view;
    // The debouncing listener filters rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBiddingTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'tvConfirmClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNoticeDelete, "method 'imgNoticeDeleteClick'");
    imgNoticeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgNoticeDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    BiddingPushNewFragment target = this.target;
    // target is nulled first, so any later unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleNew = null;
    target.layoutNotice = null;
    target.viewPager = null;
    target.viewDivider = null;
    target.tvBiddingType = null;
    target.tvConfirm = null;

    tvBiddingTypeView.setOnClickListener(null);
    tvBiddingTypeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    imgNoticeDeleteView.setOnClickListener(null);
    imgNoticeDeleteView = null;
  }
}
