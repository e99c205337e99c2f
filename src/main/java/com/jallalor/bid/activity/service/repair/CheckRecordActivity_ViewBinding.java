/*
 * Binds CheckRecordActivity's title and right-hand text views, and routes taps on ivMaintainBack
 * to reback through a debouncing listener. unbind clears the fields and the listener, and throws
 * if called a second time.
 */
package com.jallalor.bid.activity.service.repair;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class CheckRecordActivity_ViewBinding implements Unbinder {
  private CheckRecordActivity target;

  private View ivMaintainBackView;

  public CheckRecordActivity_ViewBinding(CheckRecordActivity target) {
    // For an activity, the root searched is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CheckRecordActivity_ViewBinding(final CheckRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Only a listener is attached here; the back view is kept solely so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    ivMaintainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
  }

  @Override
  public void unbind() {
    CheckRecordActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;

    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
  }
}
