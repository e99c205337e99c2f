/*
 * Binds the activity's toolbar and fl_main fields from a source view in the constructor, and
 * clears them again in unbind, which may run only once.
 */
package com.jallalor.cly4g.module.main.routemanager.record.track;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class Cly4gTrackActivity_ViewBinding implements Unbinder {
  private Cly4gTrackActivity target;

  public Cly4gTrackActivity_ViewBinding(Cly4gTrackActivity target) {
    // The one-argument form looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Cly4gTrackActivity_ViewBinding(Cly4gTrackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or has another type, and its message
    // names the field; the toolbar id comes from the ui module's R, while fl_main comes from the
    // app's R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    target.flMain = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.fl_main, "field 'flMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Cly4gTrackActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.flMain = null;
  }
}
