/*
 * Connects the activity's annotated view fields and its back-button handler to views in the
 * layout. The one-argument constructor uses the window's decor view as the lookup root. Each field
 * is found by id and cast to its type, and the back icon gets a click listener that calls reBack.
 * unbind undoes this by nulling every field and detaching the listener, and it can run only once.
 */
package com.jallalor.bid.activity.mine.refund.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class RefundShopsActivity_ViewBinding implements Unbinder {
  private RefundShopsActivity target;

  /**
   * Kept so that unbind can remove the listener attached to this view.
   */
  private View view7f090c1f;

  public RefundShopsActivity_ViewBinding(RefundShopsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundShopsActivity_ViewBinding(final RefundShopsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvRefundProgress = Utils.findRequiredViewAsType(source, R.id.tvRefundProgress, "field 'mTvRefundProgress'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.tvReasonStatic = Utils.findRequiredViewAsType(source, R.id.tvReasonStatic, "field 'tvReasonStatic'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'mTvReason'", TextView.class);
    target.mTvReApply = Utils.findRequiredViewAsType(source, R.id.tvReApply, "field 'mTvReApply'", TextView.class);
    target.linearRefunding = Utils.findRequiredViewAsType(source, R.id.linearRefunding, "field 'linearRefunding'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    view7f090c1f = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled, so a quick double tap calls reBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    RefundShopsActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvRefundProgress = null;
    target.mTvNotice = null;
    target.tvOrderStatus = null;
    target.mTvTime = null;
    target.tvReasonStatic = null;
    target.mTvReason = null;
    target.mTvReApply = null;
    target.linearRefunding = null;

    // Clearing the listener drops the view's hold on the anonymous listener, which captured
    // target.
    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
  }
}
