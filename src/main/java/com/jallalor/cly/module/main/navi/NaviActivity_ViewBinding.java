/*
 * Binds NaviActivity's toolbar field to the R.id.toolbar view and clears it again on unbind. The
 * one-argument constructor searches the activity window's decor view.
 */
package com.jallalor.cly.module.main.navi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class NaviActivity_ViewBinding implements Unbinder {
  private NaviActivity target;

  public NaviActivity_ViewBinding(NaviActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NaviActivity_ViewBinding(NaviActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    NaviActivity target = this.target;
    // Unbinding works once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
