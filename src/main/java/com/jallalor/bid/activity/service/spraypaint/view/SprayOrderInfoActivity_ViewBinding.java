/*
 * Wires SprayOrderInfoActivity to its layout. It looks up each annotated view by id under the
 * given root, casts it to the field's type, and attaches debounced click listeners: both tab
 * titles call switchTabs(View), the cancel area calls orderCancle, and the back view calls reback.
 * The one-argument constructor takes the window's decor view as the root. unbind clears the fields
 * and listeners, and a second call throws. A missing id or wrong view type throws during lookup,
 * with a message naming the field or method.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class SprayOrderInfoActivity_ViewBinding implements Unbinder {
  private SprayOrderInfoActivity target;

  /**
   * The four views that carry click listeners are kept so unbind can remove each listener.
   */
  private View view2131303135;

  private View view2131303136;

  private View view2131299899;

  private View view2131299359;

  public SprayOrderInfoActivity_ViewBinding(SprayOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SprayOrderInfoActivity_ViewBinding(final SprayOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // Both tab titles go to the same switchTabs(View), which picks the tab from the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
    target.mTvMainTainTitleDetail = Utils.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'", TextView.class);
    view2131303135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabs(p0);
      }
    });
    // Plain View fields need no cast, so findRequiredView alone is enough.
    target.mViewOrderForm = Utils.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
    view = Utils.findRequiredView(source, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo' and method 'switchTabs'");
    target.mTvMainTainTitleShopsInfo = Utils.castView(view, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo'", TextView.class);
    view2131303136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabs(p0);
      }
    });
    target.mViewShopsInfoMine = Utils.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
    view = Utils.findRequiredView(source, R.id.linearOrderRight, "field 'mLinearOrderRight' and method 'orderCancle'");
    target.mLinearOrderRight = Utils.castView(view, R.id.linearOrderRight, "field 'mLinearOrderRight'", LinearLayout.class);
    view2131299899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderCancle();
      }
    });
    target.mLinearMaintainTitle = Utils.findRequiredViewAsType(source, R.id.linearMaintainTitle, "field 'mLinearMaintainTitle'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    view2131299359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
  }

  @Override
  public void unbind() {
    SprayOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above catches a repeated call.
    this.target = null;

    target.mTvMainTainTitleDetail = null;
    target.mViewOrderForm = null;
    target.mTvMainTainTitleShopsInfo = null;
    target.mViewShopsInfoMine = null;
    target.mLinearOrderRight = null;
    target.mLinearMaintainTitle = null;
    target.mScrollView = null;

    // Removing each listener drops the reference to the activity that the listener captured.
    view2131303135.setOnClickListener(null);
    view2131303135 = null;
    view2131303136.setOnClickListener(null);
    view2131303136 = null;
    view2131299899.setOnClickListener(null);
    view2131299899 = null;
    view2131299359.setOnClickListener(null);
    view2131299359 = null;
  }
}
