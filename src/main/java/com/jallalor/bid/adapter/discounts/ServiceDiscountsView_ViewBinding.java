/*
 * Binds ServiceDiscountsView's recyclerCommon field to the view with that id in source, failing if
 * it is missing or of another type; unbind clears the field.
 */
package com.jallalor.bid.adapter.discounts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class ServiceDiscountsView_ViewBinding implements Unbinder {
  private ServiceDiscountsView target;

  public ServiceDiscountsView_ViewBinding(ServiceDiscountsView target) {
    this(target, target);
  }

  public ServiceDiscountsView_ViewBinding(ServiceDiscountsView target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recyclerCommon, "field 'recyclerCommon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceDiscountsView target = this.target;
    // A second unbind throws, since target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
  }
}
