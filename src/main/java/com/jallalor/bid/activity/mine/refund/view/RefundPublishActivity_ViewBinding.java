/*
 * Connects RefundPublishActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the matching activity field, and attaches click listeners that forward to
 * commitRefund, refundReason, ivMaintainBackClick and noticeDeleteClick. The four clickable views
 * are kept in their own fields so that unbind can detach their listeners, then null every bound
 * field and the target.
 */
package com.jallalor.bid.activity.mine.refund.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class RefundPublishActivity_ViewBinding implements Unbinder {
  private RefundPublishActivity target;

  private View bnCommitRefundView;
  private View linearRefundReasonView;
  private View ivMaintainBackView;
  private View ivNoticeDeleteView;

  public RefundPublishActivity_ViewBinding(RefundPublishActivity target) {
    // Binds against the window's decor view, so the content view must already be set; the activity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public RefundPublishActivity_ViewBinding(final RefundPublishActivity target, View source) {
    this.target = target;

    View view;
    target.tvModeRefund = Utils.findRequiredViewAsType(source, R.id.tvModeRefund, "field 'tvModeRefund'", TextView.class);
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tvRefundPrice, "field 'tvRefundPrice'", TextView.class);
    target.tvQuesDes = Utils.findRequiredViewAsType(source, R.id.tvQuesDes, "field 'tvQuesDes'", TextView.class);
    target.etSRQuestion = Utils.findRequiredViewAsType(source, R.id.etSRQuestion, "field 'etSRQuestion'", EditText.class);
    // Looked up untyped first because this view is both a bound field and a click source; the cast
    // follows, and the raw view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bnCommitRefund, "field 'bnCommitRefund' and method 'commitRefund'");
    target.bnCommitRefund = Utils.castView(view, R.id.bnCommitRefund, "field 'bnCommitRefund'", Button.class);
    bnCommitRefundView = view;
    // The debouncing listener suppresses repeated clicks delivered in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitRefund();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tvNoticeMessage = Utils.findRequiredViewAsType(source, R.id.tvNoticeMessage, "field 'tvNoticeMessage'", TextView.class);
    target.tvIconCount = Utils.findRequiredViewAsType(source, R.id.tvIconCount, "field 'tvIconCount'", TextView.class);
    target.layoutNotice = Utils.findRequiredViewAsType(source, R.id.layoutNotice, "field 'layoutNotice'", FrameLayout.class);
    // This view has no activity field; it is looked up only to attach the reason picker click.
    view = Utils.findRequiredView(source, R.id.linearRefundReason, "method 'refundReason'");
    linearRefundReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refundReason();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'ivMaintainBackClick'");
    ivMaintainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivMaintainBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNoticeDelete, "method 'noticeDeleteClick'");
    ivNoticeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noticeDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    RefundPublishActivity target = this.target;
    // A second unbind call throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModeRefund = null;
    target.tvRefundPrice = null;
    target.tvQuesDes = null;
    target.etSRQuestion = null;
    target.bnCommitRefund = null;
    target.mTvTitle = null;
    target.tv_right = null;
    target.tvNoticeMessage = null;
    target.tvIconCount = null;
    target.layoutNotice = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    bnCommitRefundView.setOnClickListener(null);
    bnCommitRefundView = null;
    linearRefundReasonView.setOnClickListener(null);
    linearRefundReasonView = null;
    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
    ivNoticeDeleteView.setOnClickListener(null);
    ivNoticeDeleteView = null;
  }
}
