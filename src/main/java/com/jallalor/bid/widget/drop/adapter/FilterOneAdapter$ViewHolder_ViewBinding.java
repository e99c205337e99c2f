/*
 * Binds a FilterOneAdapter.ViewHolder's title TextView to a row view, failing if the view is
 * absent. unbind then nulls that field.
 */
package com.jallalor.bid.widget.drop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.ui.R;

public class FilterOneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterOneAdapter.ViewHolder target;

  public FilterOneAdapter$ViewHolder_ViewBinding(FilterOneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterOneAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
