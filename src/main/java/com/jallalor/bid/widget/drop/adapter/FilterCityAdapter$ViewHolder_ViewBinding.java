/*
 * Binds a FilterCityAdapter.ViewHolder to the title and city-switch TextViews inside a row view.
 * The constructor resolves both views from the source view and fails if either is absent. unbind
 * clears those fields and may be called only once.
 */
package com.jallalor.bid.widget.drop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.ui.R;

public class FilterCityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterCityAdapter.ViewHolder target;

  public FilterCityAdapter$ViewHolder_ViewBinding(FilterCityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCityChoose = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.tvCityChoose, "field 'tvCityChoose'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterCityAdapter.ViewHolder target = this.target;
    // A second unbind finds target already nulled and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCityChoose = null;
  }
}
