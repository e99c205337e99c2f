/*
 * Binds WashOrderRefundActivity's nine TextViews and its two click targets, and releases them in
 * unbind. The reapply label is both stored as mTvReApply and wired to tvReApplyClick. The back
 * icon is only wired to reBack and is never stored on the activity. unbind nulls the activity's
 * fields, then detaches both listeners, and it throws if called a second time.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class WashOrderRefundActivity_ViewBinding implements Unbinder {
  private WashOrderRefundActivity target;

  /**
   * Both fields are held only so unbind can remove their click listeners.
   */
  private View mTvReApplyView;

  private View mBackView;

  public WashOrderRefundActivity_ViewBinding(WashOrderRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WashOrderRefundActivity_ViewBinding(final WashOrderRefundActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvRefundProgress = Utils.findRequiredViewAsType(source, R.id.tvRefundProgress, "field 'mTvRefundProgress'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.tvReasonStatic = Utils.findRequiredViewAsType(source, R.id.tvReasonStatic, "field 'tvReasonStatic'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'mTvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReApply, "field 'mTvReApply' and method 'tvReApplyClick'");
    target.mTvReApply = Utils.castView(view, R.id.tvReApply, "field 'mTvReApply'", TextView.class);
    mTvReApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvReApplyClick();
      }
    });
    // No activity field is set for this view, so mBackView is the only reference to it that unbind
    // can use.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    WashOrderRefundActivity target = this.target;
    // target becomes null after the first unbind, so a repeated call throws.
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

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    mTvReApplyView.setOnClickListener(null);
    mTvReApplyView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
