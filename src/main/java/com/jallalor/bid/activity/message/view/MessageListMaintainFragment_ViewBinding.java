/*
 * Looks up the fragment's list view and refresh layout in its root view, and nulls both fields on
 * unbind.
 */
package com.jallalor.bid.activity.message.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class MessageListMaintainFragment_ViewBinding implements Unbinder {
  private MessageListMaintainFragment target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong class throws at bind time.
   */
  public MessageListMaintainFragment_ViewBinding(MessageListMaintainFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageListMaintainFragment target = this.target;
    // Unbind may run only once; after target is cleared, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
