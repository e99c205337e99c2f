/*
 * Binds the seven views that SpeedTestReportFragment declares with @BindView. The constructor
 * looks each one up by id under the given root view and assigns it to the matching fragment field.
 * unbind() sets those fields back to null and may run only once.
 */
package com.jallalor.cly.module.main.speedtest.report;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.SpeedTestView;

public class SpeedTestReportFragment_ViewBinding implements Unbinder {
  private SpeedTestReportFragment target;

  public SpeedTestReportFragment_ViewBinding(SpeedTestReportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type. A layout mismatch therefore fails at bind time instead
    // of leaving a null field.
    target.mTextViewRank = Utils.findRequiredViewAsType(source, R.id.tvUsRanking, "field 'mTextViewRank'", TextView.class);
    target.mLayoutRank = Utils.findRequiredViewAsType(source, R.id.relaUpRe, "field 'mLayoutRank'", RelativeLayout.class);
    target.mTextViewPlate = Utils.findRequiredViewAsType(source, R.id.tvCarNumReport, "field 'mTextViewPlate'", TextView.class);
    target.mTextViewCarModel = Utils.findRequiredViewAsType(source, R.id.tvCarTypeReport, "field 'mTextViewCarModel'", TextView.class);
    target.mTextViewParam = Utils.findRequiredViewAsType(source, R.id.tvUsSpeedType, "field 'mTextViewParam'", TextView.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.tvUsTime, "field 'mTextViewTime'", TextView.class);
    target.mSpeedTestView = Utils.findRequiredViewAsType(source, R.id.speedTestView, "field 'mSpeedTestView'", SpeedTestView.class);
  }

  @Override
  public void unbind() {
    SpeedTestReportFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewRank = null;
    target.mLayoutRank = null;
    target.mTextViewPlate = null;
    target.mTextViewCarModel = null;
    target.mTextViewParam = null;
    target.mTextViewTime = null;
    target.mSpeedTestView = null;
  }
}
