/*
 * Binds and releases the activity's refresh layout field for ButterKnife. The one-argument
 * constructor searches the activity's decor view; the two-argument one searches the given view and
 * fails if layoutRefresh is absent or is not a JbtRefreshLayout.
 */
package com.jallalor.cly4g.activity.electronic.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class ElectronicFenceRecordActivity_ViewBinding implements Unbinder {
  private ElectronicFenceRecordActivity target;

  public ElectronicFenceRecordActivity_ViewBinding(ElectronicFenceRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicFenceRecordActivity_ViewBinding(ElectronicFenceRecordActivity target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'refreshLayout'", JbtRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ElectronicFenceRecordActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
