/*
 * Binds the confirm-order screen's views to fields of WashOrderConfirmActivity, wires its submit
 * and back clicks, and undoes both in unbind. The one-argument constructor looks views up under
 * the window's decor view, and the two-argument one accepts any root. Every lookup is required, so
 * a missing view or a wrong type makes the bind fail immediately instead of leaving a null field.
 * unbind may run only once, because it clears the target before anything else.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.screlltitle.MyListView;

public class WashOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value means the bindings are already
   * cleared.
   */
  private WashOrderConfirmActivity target;

  /**
   * Holds the submit view so unbind can detach its click listener.
   */
  private View view7f091dc2;

  private View view7f090c1f;

  public WashOrderConfirmActivity_ViewBinding(WashOrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WashOrderConfirmActivity_ViewBinding(final WashOrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.layoutSmart = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'layoutSmart'", SmartLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.listviewCars = Utils.findRequiredViewAsType(source, R.id.listview_cars, "field 'listviewCars'", MyListView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    // The submit view both fills a field and gets a click handler, so it is fetched untyped first
    // and cast afterwards. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_order_submit, "field 'mTvOrderSubmit' and method 'orderSubmitClick'");
    target.mTvOrderSubmit = Utils.castView(view, R.id.tv_order_submit, "field 'mTvOrderSubmit'", TextView.class);
    view7f091dc2 = view;
    // The debouncing listener forwards a tap only when no other debounced click is pending, which
    // keeps rapid repeat taps from calling orderSubmitClick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderSubmitClick();
      }
    });
    target.tvNumberCar = Utils.findRequiredViewAsType(source, R.id.tvNumberCar, "field 'tvNumberCar'", TextView.class);
    target.tvPriceCar = Utils.findRequiredViewAsType(source, R.id.tvPriceCar, "field 'tvPriceCar'", TextView.class);
    // The back view has a handler but no field, so only view7f090c1f keeps it for unbind.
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
    WashOrderConfirmActivity target = this.target;
    // Because the target is cleared before the fields, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSmart = null;
    target.mTvTitle = null;
    target.tvRight = null;
    target.listviewCars = null;
    target.mTvDiscount = null;
    target.mTvTotal = null;
    target.mTvTotalPrice = null;
    target.mTvOrderSubmit = null;
    target.tvNumberCar = null;
    target.tvPriceCar = null;

    // Removing the listeners stops these views from keeping the activity reachable after unbind.
    view7f091dc2.setOnClickListener(null);
    view7f091dc2 = null;
    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
  }
}
