/*
 * Connects RefundDetailActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each view by id under a root view and stores it in the activity's fields.
 * It then attaches debouncing click listeners that forward to refundClick or reback. The view7f…
 * fields keep the clickable views so unbind can detach those listeners. unbind clears every field
 * and listener and may be called only once, after which this object holds no target.
 */
package com.jallalor.bid.activity.mine.refund.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.widget.SmartLayout;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private RefundDetailActivity target;

  /**
   * Holds the tvPlatformPhone view so unbind can remove its click listener; the other view7f…
   * fields do the same for their own views.
   */
  private View view7f091bb5;

  private View view7f091aa9;

  private View view7f091b06;

  private View view7f091c45;

  private View view7f091c14;

  private View view7f090c1f;

  /**
   * Searches the activity's window decor view, so the content layout must already be set or the
   * required lookups fail.
   */
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; target is final because the click listeners capture
   * it.
   */
  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field in its message, when the id is
    // missing or the view has another type, so a layout change that drops any of these ids fails
    // here at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'gridview'", IconGridView.class);
    target.tvRefundState = Utils.findRequiredViewAsType(source, R.id.tvRefundState, "field 'tvRefundState'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tvRefundTime, "field 'tvRefundTime'", TextView.class);
    target.tvRefundPriceValue = Utils.findRequiredViewAsType(source, R.id.tvRefundPriceValue, "field 'tvRefundPriceValue'", TextView.class);
    target.tvRefundReasonValue = Utils.findRequiredViewAsType(source, R.id.tvRefundReasonValue, "field 'tvRefundReasonValue'", TextView.class);
    target.tvRefundPriceItemValue = Utils.findRequiredViewAsType(source, R.id.tvRefundPriceItemValue, "field 'tvRefundPriceItemValue'", TextView.class);
    target.tvRefundTimeValue = Utils.findRequiredViewAsType(source, R.id.tvRefundTimeValue, "field 'tvRefundTimeValue'", TextView.class);
    target.tvRefundCodeValue = Utils.findRequiredViewAsType(source, R.id.tvRefundCodeValue, "field 'tvRefundCodeValue'", TextView.class);
    target.tvRefundProcess = Utils.findRequiredViewAsType(source, R.id.tvRefundProcess, "field 'tvRefundProcess'", TextView.class);
    // These four views are both fields and click sources; each passes the clicked view to
    // refundClick, which receives it as p0 and can tell them apart by it.
    view = Utils.findRequiredView(source, R.id.tvPlatformPhone, "field 'tvPlatformPhone' and method 'refundClick'");
    target.tvPlatformPhone = Utils.castView(view, R.id.tvPlatformPhone, "field 'tvPlatformPhone'", TextView.class);
    view7f091bb5 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refundClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeftRefundController, "field 'tvLeftRefundController' and method 'refundClick'");
    target.tvLeftRefundController = Utils.castView(view, R.id.tvLeftRefundController, "field 'tvLeftRefundController'", TextView.class);
    view7f091aa9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refundClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMiddleRefundController, "field 'tvMiddleRefundController' and method 'refundClick'");
    target.tvMiddleRefundController = Utils.castView(view, R.id.tvMiddleRefundController, "field 'tvMiddleRefundController'", TextView.class);
    view7f091b06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refundClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightRefundController, "field 'tvRightRefundController' and method 'refundClick'");
    target.tvRightRefundController = Utils.castView(view, R.id.tvRightRefundController, "field 'tvRightRefundController'", TextView.class);
    view7f091c45 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refundClick(p0);
      }
    });
    target.linearRefundStarting = Utils.findRequiredViewAsType(source, R.id.linearRefundStarting, "field 'linearRefundStarting'", LinearLayout.class);
    target.linearRefundProcess = Utils.findRequiredViewAsType(source, R.id.linearRefundProcess, "field 'linearRefundProcess'", LinearLayout.class);
    target.linearRefundGoing = Utils.findRequiredViewAsType(source, R.id.linearRefundGoing, "field 'linearRefundGoing'", LinearLayout.class);
    target.rlRefundAgree = Utils.findRequiredViewAsType(source, R.id.rlRefundAgree, "field 'rlRefundAgree'", RelativeLayout.class);
    // tvRefundRecord has no field in the activity, only the shared refundClick handler.
    view = Utils.findRequiredView(source, R.id.tvRefundRecord, "method 'refundClick'");
    view7f091c14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refundClick(p0);
      }
    });
    // The back button calls reback with no argument, unlike the refund controls.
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
    RefundDetailActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this object no longer references the activity even if a later line throws.
    this.target = null;

    // Nulling the fields keeps the activity from holding views of a layout it no longer uses.
    target.mTvTitle = null;
    target.mTvRight = null;
    target.layoutSmartC = null;
    target.gridview = null;
    target.tvRefundState = null;
    target.tvRefundTime = null;
    target.tvRefundPriceValue = null;
    target.tvRefundReasonValue = null;
    target.tvRefundPriceItemValue = null;
    target.tvRefundTimeValue = null;
    target.tvRefundCodeValue = null;
    target.tvRefundProcess = null;
    target.tvPlatformPhone = null;
    target.tvLeftRefundController = null;
    target.tvMiddleRefundController = null;
    target.tvRightRefundController = null;
    target.linearRefundStarting = null;
    target.linearRefundProcess = null;
    target.linearRefundGoing = null;
    target.rlRefundAgree = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds target.
    view7f091bb5.setOnClickListener(null);
    view7f091bb5 = null;
    view7f091aa9.setOnClickListener(null);
    view7f091aa9 = null;
    view7f091b06.setOnClickListener(null);
    view7f091b06 = null;
    view7f091c45.setOnClickListener(null);
    view7f091c45 = null;
    view7f091c14.setOnClickListener(null);
    view7f091c14 = null;
    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
  }
}
