/*
 * Binds the activity's toolbar field to the R.id.toolbar view, searching the window's decor view
 * when no source view is given. unbind clears the field and may run only once; a second call
 * throws IllegalStateException.
 */
package com.jallalor.cly.module.main.speedtest;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class SpeedTestActivity_ViewBinding implements Unbinder {
  private SpeedTestActivity target;

  public SpeedTestActivity_ViewBinding(SpeedTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpeedTestActivity_ViewBinding(SpeedTestActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    SpeedTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
