/*
 * Connects CheckRecordDetailActivity to its layout. The constructor finds the title, right-hand
 * text and back views by id, stores them in the activity's fields, and routes back-view clicks to
 * reBack. unbind reverses all of this and may run only once.
 */
package com.jallalor.bid.activity.mine.report.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class CheckRecordDetailActivity_ViewBinding implements Unbinder {
  private CheckRecordDetailActivity target;

  private View ivMaintainBackClick;

  public CheckRecordDetailActivity_ViewBinding(CheckRecordDetailActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public CheckRecordDetailActivity_ViewBinding(final CheckRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // If the layout lacks this id, findRequiredView throws an exception that names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "field 'ivMaintainBack' and method 'reBack'");
    target.ivMaintainBack = Utils.castView(view, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
    ivMaintainBackClick = view;
    // The debouncing listener drops rapid repeat clicks, so one tap leads to one reBack call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    CheckRecordDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.ivMaintainBack = null;

    ivMaintainBackClick.setOnClickListener(null);
    ivMaintainBackClick = null;
  }
}
