/*
 * Butter Knife binding for SafeCheckActivity: the constructor finds the required toolbar in the
 * given root and assigns it to the activity, and unbind clears that field again.
 */
package com.jallalor.cly.module.main.safecheck;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class SafeCheckActivity_ViewBinding implements Unbinder {
  private SafeCheckActivity target;

  public SafeCheckActivity_ViewBinding(SafeCheckActivity target) {
    // Without an explicit root, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SafeCheckActivity_ViewBinding(SafeCheckActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    SafeCheckActivity target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
