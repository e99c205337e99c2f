/*
 * Connects an OrderTrackingActivity to its layout by finding each required view by id, casting it
 * and storing it in the activity's fields, and wiring two click handlers. The constructor fills
 * the fields, and unbind reverses the work. The two views that carry listeners are also kept here,
 * because unbind needs them to detach those listeners after the activity's fields are cleared.
 * unbind can run only once per binding: it clears the target first, so a second call throws.
 */
package com.jallalor.bid.activity.service.common.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class OrderTrackingActivity_ViewBinding implements Unbinder {
  private OrderTrackingActivity target;

  /**
   * These two views are kept only so unbind can remove their click listeners.
   */
  private View bnBiddingFlowPathView;
  private View ivMaintainBackView;

  public OrderTrackingActivity_ViewBinding(OrderTrackingActivity target) {
    // With no source given, the whole window's decor view is searched, so every id must exist
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public OrderTrackingActivity_ViewBinding(final OrderTrackingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.orderNumValue = Utils.findRequiredViewAsType(source, R.id.order_num_value, "field 'orderNumValue'", TextView.class);
    target.layoutFinishCode = Utils.findRequiredViewAsType(source, R.id.layoutFinishCode, "field 'layoutFinishCode'", LinearLayout.class);
    target.tvOrderFinishTrack = Utils.findRequiredViewAsType(source, R.id.tvOrderFinishTrack, "field 'tvOrderFinishTrack'", TextView.class);
    target.tvOrderAppointTrack = Utils.findRequiredViewAsType(source, R.id.tvOrderAppointTrack, "field 'tvOrderAppointTrack'", TextView.class);
    // One lookup serves both the field and its click handler. The description names both, so a
    // missing id reports which field and method depend on it.
    view = Utils.findRequiredView(source, R.id.bnBiddingFlowPath, "field 'bnBiddingFlowPath' and method 'bnBiddingFlowPathClick'");
    target.bnBiddingFlowPath = Utils.castView(view, R.id.bnBiddingFlowPath, "field 'bnBiddingFlowPath'", Button.class);
    bnBiddingFlowPathView = view;
    // DebouncingOnClickListener routes taps to doClick, which forwards them to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bnBiddingFlowPathClick();
      }
    });
    target.listviewOrder = Utils.findRequiredViewAsType(source, R.id.listview_order, "field 'listviewOrder'", ListView.class);
    // ivMaintainBack has no field in the activity, only a handler, so the view is kept here alone.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'ivMaintainBackClick'");
    ivMaintainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivMaintainBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderTrackingActivity target = this.target;
    // Reading and nulling the target up front makes a repeated unbind fail fast instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.orderNumValue = null;
    target.layoutFinishCode = null;
    target.tvOrderFinishTrack = null;
    target.tvOrderAppointTrack = null;
    target.bnBiddingFlowPath = null;
    target.listviewOrder = null;

    // Listeners are detached after the fields are cleared, so a late tap no longer calls back into
    // the activity.
    bnBiddingFlowPathView.setOnClickListener(null);
    bnBiddingFlowPathView = null;
    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
  }
}
