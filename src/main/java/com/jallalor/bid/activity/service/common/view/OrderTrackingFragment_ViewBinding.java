/*
 * Connects an OrderTrackingFragment to its inflated layout by finding six required views by id and
 * assigning them to its fields. unbind nulls them again. No click handlers are wired, so nothing
 * besides the fields needs to be undone.
 */
package com.jallalor.bid.activity.service.common.view;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SmartLayout;

public class OrderTrackingFragment_ViewBinding implements Unbinder {
  private OrderTrackingFragment target;

  /**
   * The caller must pass the fragment's own view tree as source; unlike the activity binding,
   * there is no constructor that uses a window.
   */
  public OrderTrackingFragment_ViewBinding(OrderTrackingFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutActionBar = Utils.findRequiredViewAsType(source, R.id.layoutActionBar, "field 'layoutActionBar'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.orderNumValue = Utils.findRequiredViewAsType(source, R.id.order_num_value, "field 'orderNumValue'", TextView.class);
    target.listviewOrder = Utils.findRequiredViewAsType(source, R.id.listview_order, "field 'listviewOrder'", ListView.class);
    target.layoutSmartCTracking = Utils.findRequiredViewAsType(source, R.id.layoutSmartCTracking, "field 'layoutSmartCTracking'", SmartLayout.class);
  }

  @Override
  public void unbind() {
    OrderTrackingFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutActionBar = null;
    target.tvRight = null;
    target.orderNumValue = null;
    target.listviewOrder = null;
    target.layoutSmartCTracking = null;
  }
}
