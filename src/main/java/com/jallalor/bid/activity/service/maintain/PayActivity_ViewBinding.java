/*
 * Connects PayActivity's annotated fields and click handlers to its layout, and disconnects them
 * again. The constructor looks up payList and tvPricePay and wires the back view and pay button to
 * reback and bnPayPriceClick through debouncing listeners. A required view missing from the layout
 * throws while binding. unbind clears all of it.
 */
package com.jallalor.bid.activity.service.maintain;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.screlltitle.MyListView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View linearMaintainBackView;

  private View bnPayPriceView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.payList = Utils.findRequiredViewAsType(source, R.id.payList, "field 'payList'", MyListView.class);
    target.tvPricePay = Utils.findRequiredViewAsType(source, R.id.tvPricePay, "field 'tvPricePay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearMaintainBack, "method 'reback'");
    linearMaintainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnPayPrice, "method 'bnPayPriceClick'");
    bnPayPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bnPayPriceClick();
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payList = null;
    target.tvPricePay = null;

    linearMaintainBackView.setOnClickListener(null);
    linearMaintainBackView = null;
    bnPayPriceView.setOnClickListener(null);
    bnPayPriceView = null;
  }
}
