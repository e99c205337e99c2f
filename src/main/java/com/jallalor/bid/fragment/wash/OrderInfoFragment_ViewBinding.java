/*
 * Connects OrderInfoFragment to its layout by looking up thirteen text views by id and storing
 * them in the fragment's fields. Four of those views (navigation, phone, order delete and the
 * right-hand action) also get click listeners that call the fragment's matching handler methods.
 * Those four views are kept in this object's own fields so that unbind can later detach their
 * listeners. The constructor must run before the fragment reads any bound field, and unbind
 * reverses all of it and may be called only once.
 */
package com.jallalor.bid.fragment.wash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class OrderInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, so it also serves as the guard
   * against unbinding twice.
   */
  private OrderInfoFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the three
   * view fields below.
   */
  private View view2131297350;

  private View view2131297284;

  private View view2131297391;

  private View view2131297380;

  public OrderInfoFragment_ViewBinding(final OrderInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvArrivalTime = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time, "field 'mTvArrivalTime'", TextView.class);
    target.tvOrderVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_vip_price, "field 'tvOrderVipPrice'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvWashType = Utils.findRequiredViewAsType(source, R.id.tv_wash_type, "field 'tvWashType'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
    target.mTvServiceVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_service_vip_price, "field 'mTvServiceVipPrice'", TextView.class);
    target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
    // A single lookup feeds both the field and the click binding, and the description names both
    // so a lookup error says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'mTvNavigation' and method 'navigationClick'");
    target.mTvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'mTvNavigation'", TextView.class);
    view2131297350 = view;
    // Debouncing drops repeated taps that arrive before the previous click has finished being
    // handled, so a quick double tap calls navigationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'phoneClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_delete, "field 'mTvOrderDelete' and method 'orderDeleteClick'");
    target.mTvOrderDelete = Utils.castView(view, R.id.tv_order_delete, "field 'mTvOrderDelete'", TextView.class);
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'tvRightClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderInfoFragment target = this.target;
    // The target is cleared before the fields, so any later unbind call fails here instead of
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views of a layout that is being
    // torn down.
    target.mTvOrder = null;
    target.mTvCreateTime = null;
    target.mTvArrivalTime = null;
    target.tvOrderVipPrice = null;
    target.tvOrderPrice = null;
    target.tvWashType = null;
    target.mTvServicePrice = null;
    target.mTvServiceVipPrice = null;
    target.mTvTemp = null;
    target.mTvNavigation = null;
    target.mTvPhone = null;
    target.mTvOrderDelete = null;
    target.mTvRight = null;

    // Each listener is an anonymous class holding the fragment, so it is removed before the view
    // reference is dropped.
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
  }
}
