/*
 * Connects WashOrderListFragment to its layout by finding the recycler view and the refresh layout
 * by id and storing them in the fragment's fields. unbind clears both fields, and calling it a
 * second time throws IllegalStateException because the target has already been cleared.
 */
package com.jallalor.bid.fragment.wash;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class WashOrderListFragment_ViewBinding implements Unbinder {
  private WashOrderListFragment target;

  public WashOrderListFragment_ViewBinding(WashOrderListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WashOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
