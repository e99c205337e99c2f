/*
 * Copies the RecyclerView with id recyclerCommon out of a source view into the recyclerCommon
 * field of a ServiceTypeView, and nulls that field again on unbind; the one-argument constructor
 * uses the target itself as the source view.
 */
package com.jallalor.bid.adapter.goldstore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class ServiceTypeView_ViewBinding implements Unbinder {
  private ServiceTypeView target;

  public ServiceTypeView_ViewBinding(ServiceTypeView target) {
    this(target, target);
  }

  public ServiceTypeView_ViewBinding(ServiceTypeView target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recyclerCommon, "field 'recyclerCommon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceTypeView target = this.target;
    // A second unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
  }
}
