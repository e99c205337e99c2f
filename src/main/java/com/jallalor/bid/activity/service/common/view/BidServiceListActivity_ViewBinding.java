/*
 * Binds the list's recycler view and refresh layout by id from the given root view, failing if
 * either is missing or of the wrong type. unbind clears both fields.
 */
package com.jallalor.bid.activity.service.common.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class BidServiceListActivity_ViewBinding implements Unbinder {
  private BidServiceListActivity target;

  public BidServiceListActivity_ViewBinding(BidServiceListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BidServiceListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
