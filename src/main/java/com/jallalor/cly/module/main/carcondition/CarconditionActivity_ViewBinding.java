/*
 * Binds and releases the activity's toolbar field; the one-argument constructor searches the
 * window's decor view for it.
 */
package com.jallalor.cly.module.main.carcondition;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class CarconditionActivity_ViewBinding implements Unbinder {
  private CarconditionActivity target;

  public CarconditionActivity_ViewBinding(CarconditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarconditionActivity_ViewBinding(CarconditionActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a CustomToolBar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    CarconditionActivity target = this.target;
    // Because target is cleared first, a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
