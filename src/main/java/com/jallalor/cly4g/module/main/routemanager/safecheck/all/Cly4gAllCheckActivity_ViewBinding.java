/*
 * Uses ButterKnife to find the activity's back area, title and right text by id and store them in
 * its annotated fields. unbind sets those fields back to null. Construction fills the fields, and
 * unbind may be called only once, because a second call throws.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.all;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class Cly4gAllCheckActivity_ViewBinding implements Unbinder {
  private Cly4gAllCheckActivity target;

  @UiThread
  public Cly4gAllCheckActivity_ViewBinding(Cly4gAllCheckActivity target) {
    // With no explicit root, the lookups start from the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Cly4gAllCheckActivity_ViewBinding(Cly4gAllCheckActivity target, View source) {
    this.target = target;

    target.leftback = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'leftback'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'rightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Cly4gAllCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the null check above.
    this.target = null;

    target.leftback = null;
    target.titleTv = null;
    target.rightTv = null;
  }
}
