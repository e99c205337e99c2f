/*
 * Binds BatteryFragment's five view fields from the inflated layout and sends clicks on the
 * date-range row to onViewClicked, which takes no argument, so the clicked view is dropped.
 * view7f090ec6 keeps that row so unbind can remove its listener after nulling the fragment's
 * fields. A second unbind throws, because target is cleared on the first call.
 */
package com.jallalor.cly.module.main.carcondition.battery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.BatteryView;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class BatteryFragment_ViewBinding implements Unbinder {
  private BatteryFragment target;

  private View view7f090ec6;

  public BatteryFragment_ViewBinding(final BatteryFragment target, View source) {
    this.target = target;

    View view;
    target.mTextViewStartDate = Utils.findRequiredViewAsType(source, R.id.textview_starttime, "field 'mTextViewStartDate'", TextView.class);
    target.mTextViewEndDate = Utils.findRequiredViewAsType(source, R.id.textView_endtime, "field 'mTextViewEndDate'", TextView.class);
    // findRequiredView and castView are separate steps so the same row both fills the field and
    // receives the click listener; a missing id or a wrong type throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.linear_record_battery_datechoose, "field 'mLinearRecordBatteryDatechoose' and method 'onViewClicked'");
    target.mLinearRecordBatteryDatechoose = Utils.castView(view, R.id.linear_record_battery_datechoose, "field 'mLinearRecordBatteryDatechoose'", LinearLayout.class);
    view7f090ec6 = view;
    // The debouncing listener ignores a repeat click before its re-enable step runs, so a double
    // tap opens one range picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Looked up through com.jallalor.ui.R to match the field's binding.
    target.mBatteryView = Utils.findRequiredViewAsType(source, com.jallalor.ui.R.id.surfaceView, "field 'mBatteryView'", BatteryView.class);
    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BatteryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewStartDate = null;
    target.mTextViewEndDate = null;
    target.mLinearRecordBatteryDatechoose = null;
    target.mBatteryView = null;
    target.mPrl = null;

    // Removing the listener drops its reference to the former target, which the anonymous listener
    // captured.
    view7f090ec6.setOnClickListener(null);
    view7f090ec6 = null;
  }
}
