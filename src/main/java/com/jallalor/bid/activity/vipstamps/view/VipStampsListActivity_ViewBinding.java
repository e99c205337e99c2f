/*
 * Binds VipStampsListActivity's annotated fields to views found under a root view and wires the
 * title click; unbind() reverses both. The one-argument constructor uses the window's decor view
 * as that root.
 */
package com.jallalor.bid.activity.vipstamps.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;

public class VipStampsListActivity_ViewBinding implements Unbinder {
  private VipStampsListActivity target;

  public VipStampsListActivity_ViewBinding(VipStampsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipStampsListActivity_ViewBinding(final VipStampsListActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if an id is missing from the layout or the view
    // has the wrong type.
    target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JbtRefreshLayout.class);
    target.pullRefreshMainTain = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'pullRefreshMainTain'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvTitleNew, "field 'tvTitleNew' and method 'itemClick'");
    target.tvTitleNew = Utils.castView(view, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
    // The title view is kept in its own field so unbind can still remove the listener after the
    // target's field is cleared.
    tvTitleNewView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to itemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.itemClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VipStampsListActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSmartC = null;
    target.refreshLayout = null;
    target.pullRefreshMainTain = null;
    target.tvTitleNew = null;

    tvTitleNewView.setOnClickListener(null);
    tvTitleNewView = null;
  }

  private View tvTitleNewView;
}
