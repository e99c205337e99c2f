/*
 * Binds CommonPaySuccessActivity's title, right button and payment text views from a source view
 * and wires debounced clicks. The right button calls right, the "see order" button calls seeOrder,
 * and the back icon calls reBack. The three clicked views are kept so unbind can remove their
 * listeners. unbind clears every bound field once and throws if called again.
 */
package com.jallalor.bid.activity.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class CommonPaySuccessActivity_ViewBinding implements Unbinder {
  private CommonPaySuccessActivity target;

  private View rightView;

  private View seeOrderView;

  private View backView;

  public CommonPaySuccessActivity_ViewBinding(CommonPaySuccessActivity target) {
    // Searching from the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public CommonPaySuccessActivity_ViewBinding(final CommonPaySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_right is looked up once and serves both as the mTvRight field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'right'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tvPayMode, "field 'tvPayMode'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    // bnSeeOrder and ivMaintainBack have no field in the activity; only their listeners are bound,
    // through the views kept here.
    view = Utils.findRequiredView(source, R.id.bnSeeOrder, "method 'seeOrder'");
    seeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    CommonPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.tvPayMode = null;
    target.tvPayMoney = null;

    rightView.setOnClickListener(null);
    rightView = null;
    seeOrderView.setOnClickListener(null);
    seeOrderView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
