/*
 * Sets the fragment's scroll view field to the view with the scrollview id in the given layout,
 * and clears that field on unbind.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.realtime;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.msc.R;

public class Cly4gRealTimeCheckFragment_ViewBinding implements Unbinder {
  private Cly4gRealTimeCheckFragment target;

  public Cly4gRealTimeCheckFragment_ViewBinding(Cly4gRealTimeCheckFragment target, View source) {
    this.target = target;

    // ButterKnife throws, naming the field, if the view is missing or is not a ScrollView.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    Cly4gRealTimeCheckFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
  }
}
