/*
 * Binds the fragment's list view and refresh layout from its root view, and clears both fields
 * again on unbind.
 */
package com.jallalor.bid.activity.message.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class MessageListClyFragment_ViewBinding implements Unbinder {
  private MessageListClyFragment target;

  /**
   * Both views are required, so a missing id or a view of the wrong type fails here instead of
   * later.
   */
  public MessageListClyFragment_ViewBinding(MessageListClyFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageListClyFragment target = this.target;
    // Unbind works only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
