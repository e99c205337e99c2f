/*
 * Binds two click handlers of PlaceSelectActivity through debouncing listeners: ivMaintainBack to
 * reBack and tv_right to tvRightClick. It keeps both views so unbind can detach them. The
 * one-argument constructor searches from the window's decor view. unbind may be called only once.
 */
package com.jallalor.bid.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.R;

public class PlaceSelectActivity_ViewBinding implements Unbinder {
  private PlaceSelectActivity target;

  private View viewIvMaintainBack;

  private View viewTvRight;

  public PlaceSelectActivity_ViewBinding(PlaceSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlaceSelectActivity_ViewBinding(final PlaceSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the string names the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    viewIvMaintainBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'tvRightClick'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvRightClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlaceSelectActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewIvMaintainBack.setOnClickListener(null);
    viewIvMaintainBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
