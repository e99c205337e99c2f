/*
 * Binds WashOrderInfoActivity's tab titles, indicator views, cancel area, title bar and pager to
 * its fields, and routes clicks to switchTabs, orderCancle and reback. Lookups go under the decor
 * view unless a root is passed in, and each lookup is required, so a missing view makes the bind
 * fail immediately. Both tab titles share switchTabs, which receives the tapped view and branches
 * on its id. unbind nulls the fields, removes all four listeners and throws if it is called a
 * second time.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class WashOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private WashOrderInfoActivity target;

  /**
   * This field and the next three hold the clickable views, so unbind can detach their listeners.
   */
  private View view7f091adf;

  private View view7f091ae0;

  private View view7f090e3b;

  private View view7f090c1f;

  public WashOrderInfoActivity_ViewBinding(WashOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WashOrderInfoActivity_ViewBinding(final WashOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // This view both fills a field and carries a click handler, so it is fetched untyped first and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
    target.mTvMainTainTitleDetail = Utils.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'", TextView.class);
    view7f091adf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on so switchTabs can tell which of the two titles was pressed.
        target.switchTabs(p0);
      }
    });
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
    // The cancel area is both a field and the trigger for orderCancle. The activity controls its
    // visibility.
    view = Utils.findRequiredView(source, R.id.linearOrderRight, "field 'mLinearOrderRight' and method 'orderCancle'");
    target.mLinearOrderRight = Utils.castView(view, R.id.linearOrderRight, "field 'mLinearOrderRight'", LinearLayout.class);
    view7f090e3b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderCancle();
      }
    });
    target.mLinearMaintainTitle = Utils.findRequiredViewAsType(source, R.id.linearMaintainTitle, "field 'mLinearMaintainTitle'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
    // The back view has a handler but no field.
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
    WashOrderInfoActivity target = this.target;
    // Clearing the target first means a repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMainTainTitleDetail = null;
    target.mViewOrderForm = null;
    target.mTvMainTainTitleShopsInfo = null;
    target.mViewShopsInfoMine = null;
    target.mLinearOrderRight = null;
    target.mLinearMaintainTitle = null;
    target.mScrollView = null;

    // Detaching the listeners stops these views from keeping the activity reachable.
    view7f091adf.setOnClickListener(null);
    view7f091adf = null;
    view7f091ae0.setOnClickListener(null);
    view7f091ae0 = null;
    view7f090e3b.setOnClickListener(null);
    view7f090e3b = null;
    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
  }
}
