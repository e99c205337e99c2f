/*
 * Binds a TrackActivity's toolbar and main FrameLayout by looking them up by id in a source view,
 * which defaults to the activity window's decor view. unbind nulls both fields and drops the
 * target, so calling unbind a second time throws IllegalStateException.
 */
package com.jallalor.cly.module.trackactivity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class TrackActivity_ViewBinding implements Unbinder {
  private TrackActivity target;

  public TrackActivity_ViewBinding(TrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackActivity_ViewBinding(TrackActivity target, View source) {
    this.target = target;

    target.toolbar = Utils
        .findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    target.flMain = Utils
        .findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.fl_main, "field 'flMain'",
            FrameLayout.class);
  }

  @Override
  public void unbind() {
    TrackActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.flMain = null;
  }
}
