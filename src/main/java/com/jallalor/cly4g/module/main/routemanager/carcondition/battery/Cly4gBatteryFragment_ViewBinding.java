/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes taps on the
 * date row to onViewClicked. The constructor runs against an existing view hierarchy. unbind
 * clears each reference the constructor set, removes the click listener, and may be called only
 * once.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.battery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.Cly4gBatteryView;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class Cly4gBatteryFragment_ViewBinding implements Unbinder {
  private Cly4gBatteryFragment target;

  private View linearRecordBatteryDatechooseView;

  public Cly4gBatteryFragment_ViewBinding(final Cly4gBatteryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing or has the wrong type, so every one of
    // these ids must exist in the layout.
    target.mTextViewStartDate = Utils.findRequiredViewAsType(source, R.id.textview_starttime, "field 'mTextViewStartDate'", TextView.class);
    target.mTextViewEndDate = Utils.findRequiredViewAsType(source, R.id.textView_endtime, "field 'mTextViewEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_record_battery_datechoose, "field 'mLinearRecordBatteryDatechoose' and method 'onViewClicked'");
    target.mLinearRecordBatteryDatechoose = Utils.castView(view, R.id.linear_record_battery_datechoose, "field 'mLinearRecordBatteryDatechoose'", LinearLayout.class);
    // The row is kept so that unbind can detach its listener.
    linearRecordBatteryDatechooseView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap opens the date
    // picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // This id comes from the ui module's R, unlike the other ids here.
    target.mBatteryView = Utils.findRequiredViewAsType(source, com.jallalor.ui.R.id.surfaceView, "field 'mBatteryView'", Cly4gBatteryView.class);
    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Cly4gBatteryFragment target = this.target;
    // A second call throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewStartDate = null;
    target.mTextViewEndDate = null;
    target.mLinearRecordBatteryDatechoose = null;
    target.mBatteryView = null;
    target.mPrl = null;

    linearRecordBatteryDatechooseView.setOnClickListener(null);
    linearRecordBatteryDatechooseView = null;
  }
}
