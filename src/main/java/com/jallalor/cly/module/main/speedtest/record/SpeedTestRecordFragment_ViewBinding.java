/*
 * Binds SpeedTestRecordFragment's delete bar, list and pull-to-refresh layout, and sends debounced
 * clicks on the delete bar to the no-argument onViewClicked. The clickable view is kept in
 * view2131300075 so that unbind can remove its listener after clearing the three fragment fields.
 * A second unbind throws IllegalStateException.
 */
package com.jallalor.cly.module.main.speedtest.record;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

public class SpeedTestRecordFragment_ViewBinding implements Unbinder {
  private SpeedTestRecordFragment target;

  private View view2131300075;

  public SpeedTestRecordFragment_ViewBinding(final SpeedTestRecordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linear_upspeed_delete, "field 'mLayoutDelete' and method 'onViewClicked'");
    target.mLayoutDelete = Utils.castView(view, R.id.linear_upspeed_delete, "field 'mLayoutDelete'", LinearLayout.class);
    view2131300075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These two views take no clicks, so they are only looked up and cast to their types.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", PullableListView.class);
    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpeedTestRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutDelete = null;
    target.mListView = null;
    target.mPrl = null;

    // Detaching the listener releases its captured reference to the fragment.
    view2131300075.setOnClickListener(null);
    view2131300075 = null;
  }
}
