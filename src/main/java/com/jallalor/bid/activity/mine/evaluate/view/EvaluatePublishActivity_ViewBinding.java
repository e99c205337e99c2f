/*
 * Wires EvaluatePublishActivity's views and clicks by id. It finds each required view in the
 * source, casts it into the activity's fields, and connects tv_right to imgRightClick and
 * ivMaintainBack to reBack through debouncing listeners. unbind undoes this once.
 */
package com.jallalor.bid.activity.mine.evaluate.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SmartLayout;

public class EvaluatePublishActivity_ViewBinding implements Unbinder {
  private EvaluatePublishActivity target;

  private View view7f091dde;

  private View view7f090c1f;

  public EvaluatePublishActivity_ViewBinding(EvaluatePublishActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluatePublishActivity_ViewBinding(final EvaluatePublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'imgRightClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view7f091dde = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pullRefreshMainTain, "field 'mRecyclerView'");
    target.mRecyclerView = Utils.castView(view, R.id.pullRefreshMainTain, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutSmartC, "field 'layoutSmartC'");
    target.layoutSmartC = Utils.castView(view, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    view7f090c1f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    EvaluatePublishActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRecyclerView = null;
    target.layoutSmartC = null;

    // Detaching the listeners stops the views from holding the activity through these anonymous
    // classes.
    view7f091dde.setOnClickListener(null);
    view7f091dde = null;
    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
  }
}
