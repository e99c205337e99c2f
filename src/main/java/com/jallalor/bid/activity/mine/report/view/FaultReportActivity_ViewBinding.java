/*
 * Finds FaultReportActivity's title, right-hand text and back button by id and stores them in its
 * fields; unbind clears them and may run only once. No click listener is set here, because the
 * activity wires the back button itself in initUI.
 */
package com.jallalor.bid.activity.mine.report.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class FaultReportActivity_ViewBinding implements Unbinder {
  private FaultReportActivity target;

  public FaultReportActivity_ViewBinding(FaultReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaultReportActivity_ViewBinding(FaultReportActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.ivMaintainBack = Utils.findRequiredViewAsType(source, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    FaultReportActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.ivMaintainBack = null;
  }
}
