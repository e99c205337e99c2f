/*
 * ButterKnife view binding for SnBoundActivity. The constructor finds the four required views by
 * id, assigns them to the activity's fields, and attaches debouncing click listeners that call
 * rightUnBound and reBack. unbind clears those fields and listeners and can run only once.
 */
package com.jallalor.bid.activity.mine.bound.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.SnView;

public class SnBoundActivity_ViewBinding implements Unbinder {
  private SnBoundActivity target;

  private View tvRightView;
  private View ivMaintainBackView;

  public SnBoundActivity_ViewBinding(SnBoundActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SnBoundActivity_ViewBinding(final SnBoundActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // This view is kept in tvRightView so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'rightUnBound'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightUnBound();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "field 'ivMaintainBack' and method 'reBack'");
    target.ivMaintainBack = Utils.castView(view, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
    ivMaintainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
    target.mSnview = Utils.findRequiredViewAsType(source, R.id.snview, "field 'mSnview'", SnView.class);
  }

  @Override
  public void unbind() {
    SnBoundActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.ivMaintainBack = null;
    target.mSnview = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
  }
}
