/*
 * Looks up the views of a VehicleHomeListActivity under a root view, assigns them to the
 * activity's fields and points the click listeners of its two title text views at itemClick;
 * unbind reverses this. All of its lookups are required, so an absent id or a mismatched view type
 * throws inside the constructor. Construct once, then call unbind at most once.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class VehicleHomeListActivity_ViewBinding implements Unbinder {
  private VehicleHomeListActivity target;

  /**
   * Held separately so unbind can still reach the view to clear its listener once the activity's
   * own field is null.
   */
  private View tvTitleNewView;

  private View tvTitleRightView;

  public VehicleHomeListActivity_ViewBinding(VehicleHomeListActivity target) {
    // Takes the decor view as the root, so call it only after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleHomeListActivity_ViewBinding(final VehicleHomeListActivity target, View source) {
    this.target = target;

    target.recyclerViewVehicleHomeList = Utils.findRequiredViewAsType(source, R.id.recyclerViewVehicleHomeList, "field 'recyclerViewVehicleHomeList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvTitleNew, "field 'tvTitleNew' and method 'itemClick'");
    target.tvTitleNew = Utils.castView(view, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
    tvTitleNewView = view;
    // Debounced listener that forwards the clicked view, the only way itemClick can tell the two
    // title views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "field 'tvTitleRight' and method 'itemClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JbtRefreshLayout.class);
    target.tvMainHeadNoCarAdd = Utils.findRequiredViewAsType(source, R.id.tvMainHeadNoCarAdd, "field 'tvMainHeadNoCarAdd'", TextView.class);
    target.linearMainHeadNoCar = Utils.findRequiredViewAsType(source, R.id.linearMainHeadNoCar, "field 'linearMainHeadNoCar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VehicleHomeListActivity target = this.target;
    // A repeated unbind finds target null here and throws, because the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewVehicleHomeList = null;
    target.tvTitleNew = null;
    target.tvTitleRight = null;
    target.refreshLayout = null;
    target.tvMainHeadNoCarAdd = null;
    target.linearMainHeadNoCar = null;

    // Removing the listeners stops these views from keeping the handlers, and through them the
    // activity, reachable.
    tvTitleNewView.setOnClickListener(null);
    tvTitleNewView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
