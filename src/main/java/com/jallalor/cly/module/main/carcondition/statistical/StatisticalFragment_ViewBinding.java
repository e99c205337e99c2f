/*
 * Connects StatisticalFragment's annotated fields to views found in the given layout and sends
 * clicks on the date row to onClick; unbind reverses this. The constructor needs a fully inflated
 * layout, since each lookup requires its view, and unbind may run only once.
 */
package com.jallalor.cly.module.main.carcondition.statistical;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.widget.LoadingView;

public class StatisticalFragment_ViewBinding implements Unbinder {
  private StatisticalFragment target;

  /**
   * Holds the date row, which has no field in the fragment, so that unbind can later remove its
   * click listener.
   */
  private View view2131300073;

  public StatisticalFragment_ViewBinding(final StatisticalFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is missing or the
    // view has a different type.
    target.mTextViewMoney = Utils.findRequiredViewAsType(source, R.id.textView_statistical_money, "field 'mTextViewMoney'", TextView.class);
    target.mTextViewOil = Utils.findRequiredViewAsType(source, R.id.textView_statistical_oil, "field 'mTextViewOil'", TextView.class);
    target.mTextViewSpeedUp = Utils.findRequiredViewAsType(source, R.id.textView_statistical_fastup, "field 'mTextViewSpeedUp'", TextView.class);
    target.mTextViewSpeedDown = Utils.findRequiredViewAsType(source, R.id.textView_statistical_fastdown, "field 'mTextViewSpeedDown'", TextView.class);
    target.mTextViewHundredSpeedUp = Utils.findRequiredViewAsType(source, R.id.textView_statistical_hundred_fastup, "field 'mTextViewHundredSpeedUp'", TextView.class);
    target.mTextViewHundredSpeedDown = Utils.findRequiredViewAsType(source, R.id.textView_statistical_hundred_fastdown, "field 'mTextViewHundredSpeedDown'", TextView.class);
    target.mTextViewAvgOil = Utils.findRequiredViewAsType(source, R.id.tvStaOilAverage, "field 'mTextViewAvgOil'", TextView.class);
    target.mTextViewLoading = Utils.findRequiredViewAsType(source, R.id.tvStaNull, "field 'mTextViewLoading'", TextView.class);
    target.mTextViewAllMileage = Utils.findRequiredViewAsType(source, R.id.tv_record_allmiles, "field 'mTextViewAllMileage'", TextView.class);
    target.mTextViewStartDate = Utils.findRequiredViewAsType(source, R.id.textview_starttime, "field 'mTextViewStartDate'", TextView.class);
    target.mTextViewEndDate = Utils.findRequiredViewAsType(source, R.id.textView_endtime, "field 'mTextViewEndDate'", TextView.class);
    // The three icon views are bound as LoadingView, the type whose start and stop methods
    // startAnim and stopAnim call.
    target.mImageViewMoney = Utils.findRequiredViewAsType(source, R.id.ivStaMoney, "field 'mImageViewMoney'", LoadingView.class);
    target.mImageViewAllMileage = Utils.findRequiredViewAsType(source, R.id.ivStaMiles, "field 'mImageViewAllMileage'", LoadingView.class);
    target.mImageViewOil = Utils.findRequiredViewAsType(source, R.id.ivStaOils, "field 'mImageViewOil'", LoadingView.class);
    target.mLayoutSta = Utils.findRequiredViewAsType(source, R.id.linearSta, "field 'mLayoutSta'", LinearLayout.class);
    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
    // The date row is bound only for its click and has no fragment field.
    view = Utils.findRequiredView(source, R.id.linear_sta_date, "method 'onClick'");
    view2131300073 = view;
    // Clicks pass through a debouncing listener that filters rapid repeats, and the clicked view
    // is forwarded so that onClick can check its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticalFragment target = this.target;
    // Calling unbind twice throws; clearing target first detaches the binding from the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null so the fragment stops holding the views.
    target.mTextViewMoney = null;
    target.mTextViewOil = null;
    target.mTextViewSpeedUp = null;
    target.mTextViewSpeedDown = null;
    target.mTextViewHundredSpeedUp = null;
    target.mTextViewHundredSpeedDown = null;
    target.mTextViewAvgOil = null;
    target.mTextViewLoading = null;
    target.mTextViewAllMileage = null;
    target.mTextViewStartDate = null;
    target.mTextViewEndDate = null;
    target.mImageViewMoney = null;
    target.mImageViewAllMileage = null;
    target.mImageViewOil = null;
    target.mLayoutSta = null;
    target.mPrl = null;

    // The listener is removed from the stored row and the reference is dropped, ending this
    // binding's last hold on the views.
    view2131300073.setOnClickListener(null);
    view2131300073 = null;
  }
}
