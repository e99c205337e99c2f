/*
 * Binds AvgSpeedFragment's four view fields to views found in the inflated layout and sends clicks
 * on the date row to onViewClicked. The row is kept in view7f090ecf so unbind can detach its
 * listener after clearing the fragment's fields. unbind works only once: a second call finds
 * target null and throws.
 */
package com.jallalor.cly.module.main.carcondition.avgspeed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.AverageSpeedView;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class AvgSpeedFragment_ViewBinding implements Unbinder {
  private AvgSpeedFragment target;

  private View view7f090ecf;

  public AvgSpeedFragment_ViewBinding(final AvgSpeedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view has another type.
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textView_routemanager_record_date, "field 'mTextViewDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_record_speed, "field 'mLayoutDate' and method 'onViewClicked'");
    target.mLayoutDate = Utils.castView(view, R.id.linear_record_speed, "field 'mLayoutDate'", LinearLayout.class);
    view7f090ecf = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable step runs
    // on the main thread, so a quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAvgSpeedView = Utils.findRequiredViewAsType(source, R.id.avgSpeedView, "field 'mAvgSpeedView'", AverageSpeedView.class);
    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AvgSpeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, which is what makes a second unbind call
    // throw.
    this.target = null;

    target.mTextViewDate = null;
    target.mLayoutDate = null;
    target.mAvgSpeedView = null;
    target.mPrl = null;

    view7f090ecf.setOnClickListener(null);
    view7f090ecf = null;
  }
}
