/*
 * Finds the scroll view by its resource id in the given root view and stores it in mScrollView.
 * unbind clears that field and the stored target. A second call to unbind throws
 * IllegalStateException.
 */
package com.jallalor.cly.module.main.safecheck.realtime;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.msc.R;

public class RealTimeCheckFragment_ViewBinding implements Unbinder {
  private RealTimeCheckFragment target;

  public RealTimeCheckFragment_ViewBinding(RealTimeCheckFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    RealTimeCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
  }
}
