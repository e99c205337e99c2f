/*
 * Binds VehicleArcActivity's toolbar field to its toolbar view and clears it on unbind. The
 * one-argument constructor searches the activity's whole window.
 */
package com.jallalor.cly.module.main.setting.vehiclearchives;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class VehicleArcActivity_ViewBinding implements Unbinder {
  private VehicleArcActivity target;

  public VehicleArcActivity_ViewBinding(VehicleArcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VehicleArcActivity_ViewBinding(VehicleArcActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    VehicleArcActivity target = this.target;
    // A second unbind throws, because the first one dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
