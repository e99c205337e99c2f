/*
 * Assigns the fragment's RecyclerView and refresh layout from the given root view; unbind sets
 * both fields back to null.
 */
package com.jallalor.bid.activity.message.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class MessageListBidFragment_ViewBinding implements Unbinder {
  private MessageListBidFragment target;

  public MessageListBidFragment_ViewBinding(MessageListBidFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageListBidFragment target = this.target;
    // A second unbind throws, and clearing the target first is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
