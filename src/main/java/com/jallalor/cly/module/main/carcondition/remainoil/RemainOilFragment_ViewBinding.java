/*
 * Connects RemainOilFragment's annotated fields to views found in the given layout and sends
 * clicks on the date-chooser row to onViewClicked; unbind undoes both.
 */
package com.jallalor.cly.module.main.carcondition.remainoil;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.OilRemainView;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class RemainOilFragment_ViewBinding implements Unbinder {
  private RemainOilFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the date-chooser row.
   */
  private View view2131300046;

  public RemainOilFragment_ViewBinding(final RemainOilFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist in source with the given type; the quoted text names
    // the field in the error raised otherwise.
    target.mTextViewStartDate = Utils.findRequiredViewAsType(source, R.id.textview_starttime, "field 'mTextViewStartDate'", TextView.class);
    target.mTextViewEndDate = Utils.findRequiredViewAsType(source, R.id.textView_endtime, "field 'mTextViewEndDate'", TextView.class);
    // The date-chooser row is both a field and a click target, so it is found once with a plain
    // lookup and then cast for the field.
    view = Utils.findRequiredView(source, R.id.linear_record_remainfuel_datechoose, "field 'mLayoutDatePicker' and method 'onViewClicked'");
    target.mLayoutDatePicker = Utils.castView(view, R.id.linear_record_remainfuel_datechoose, "field 'mLayoutDatePicker'", LinearLayout.class);
    view2131300046 = view;
    // A debouncing listener filters rapid repeated clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mOilRemainView = Utils.findRequiredViewAsType(source, R.id.oilRemainView, "field 'mOilRemainView'", OilRemainView.class);
    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RemainOilFragment target = this.target;
    // A second unbind throws; target is cleared first so the binding no longer refers to the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views; onDestroyView checks
    // mOilRemainView for null because it may already be cleared here.
    target.mTextViewStartDate = null;
    target.mTextViewEndDate = null;
    target.mLayoutDatePicker = null;
    target.mOilRemainView = null;
    target.mPrl = null;

    view2131300046.setOnClickListener(null);
    view2131300046 = null;
  }
}
