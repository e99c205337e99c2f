/*
 * Connects the activity's bound fields and its two click methods to views found under a root view,
 * and releases them again in unbind. The one-argument constructor searches the window's decor
 * view, so it must run after setContentView. Clicks pass through debouncing listeners to
 * tvReApplyClick and reBack.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class SprayOrderRefundActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks that the bindings are already released.
   */
  private SprayOrderRefundActivity target;

  /**
   * Both view fields are kept so that unbind can detach the click listeners set on them.
   */
  private View view2131299359;

  private View view2131303405;

  public SprayOrderRefundActivity_ViewBinding(SprayOrderRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SprayOrderRefundActivity_ViewBinding(final SprayOrderRefundActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that names the field from the given text when the id is
    // missing or the view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvRefundProgress = Utils.findRequiredViewAsType(source, R.id.tvRefundProgress, "field 'mTvRefundProgress'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.tvReasonStatic = Utils.findRequiredViewAsType(source, R.id.tvReasonStatic, "field 'tvReasonStatic'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'mTvReason'", TextView.class);
    // One lookup serves both the field and the click binding for the re-apply button.
    view = Utils.findRequiredView(source, R.id.tvReApply, "field 'mTvReApply' and method 'tvReApplyClick'");
    target.mTvReApply = Utils.castView(view, R.id.tvReApply, "field 'mTvReApply'", TextView.class);
    view2131303405 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // does not start two cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvReApplyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    view2131299359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    SprayOrderRefundActivity target = this.target;
    // A second unbind throws instead of clearing twice.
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

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131303405.setOnClickListener(null);
    view2131303405 = null;
    view2131299359.setOnClickListener(null);
    view2131299359 = null;
  }
}
