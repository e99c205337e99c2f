/*
 * Butter Knife binding for the toolbar and fragment container of PlaceSearchActivity. The
 * one-argument constructor uses the window's decor view as the root to search. unbind nulls both
 * fields and may run only once.
 */
package com.jallalor.cly.module.main.navi.placesearch;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class PlaceSearchActivity_ViewBinding implements Unbinder {
  private PlaceSearchActivity target;

  public PlaceSearchActivity_ViewBinding(PlaceSearchActivity target) {
    // The decor view is the whole window, so both ids are found once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public PlaceSearchActivity_ViewBinding(PlaceSearchActivity target, View source) {
    this.target = target;

    // Uses com.jallalor.ui.R, the resource class imported in this file.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    // Fully qualified because the imported R here is com.jallalor.ui.R, which holds only the toolbar
    // id.
    target.flMain = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.fl_main, "field 'flMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlaceSearchActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.flMain = null;
  }
}
