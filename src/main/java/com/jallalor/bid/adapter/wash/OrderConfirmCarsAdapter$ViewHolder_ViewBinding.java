/*
 * Fills the three text views of an OrderConfirmCarsAdapter.ViewHolder from a row view, and clears
 * them again on unbind.
 */
package com.jallalor.bid.adapter.wash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class OrderConfirmCarsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderConfirmCarsAdapter.ViewHolder target;

  public OrderConfirmCarsAdapter$ViewHolder_ViewBinding(OrderConfirmCarsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and the error names
    // the field.
    target.mCbCar = Utils.findRequiredViewAsType(source, R.id.cb_car, "field 'mCbCar'", TextView.class);
    target.mTvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTvVipPrice'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderConfirmCarsAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbCar = null;
    target.mTvVipPrice = null;
    target.mTvPrice = null;
  }
}
