/*
 * Binds the fragment's views by resource id into its fields and sets debounced click listeners
 * that forward to onViewClicked. It keeps the four clickable views so unbind can remove their
 * listeners. unbind also nulls every bound field and may run only once, because target is cleared
 * to mark the bindings as gone.
 */
package com.jallalor.cly.module.main.carcondition.allmileage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

/**
 * AllMileageFragment ButterKnife 类.
 */
public class AllMileageFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; a null value here means the bindings were already cleared.
   */
  private AllMileageFragment target;

  /**
   * Kept only so unbind can detach the click listener; the same view is also stored in the
   * fragment's mImageViewDay.
   */
  private View dayClick;

  private View monthClick;

  private View yearClick;

  private View dateClick;

  /**
   * View bind.
   *
   * @param target the target
   * @param source the source
   */
  public AllMileageFragment_ViewBinding(final AllMileageFragment target, View source) {
    this.target = target;

    View view;

    // The description text names the field and method that need this view; ButterKnife uses it in
    // the error it throws when the id is missing from the layout.
    view = Utils
        .findRequiredView(source, R.id.imageView_record_allmiles_day,
            "field 'mImageViewDay' and method 'onViewClicked'");
    target.mImageViewDay = Utils.castView(view, R.id.imageView_record_allmiles_day,
        "field 'mImageViewDay'", ImageView.class);
    dayClick = view;
    // The debouncing listener drops clicks that arrive too soon after one already handled, so a
    // double tap triggers one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils
        .findRequiredView(source, R.id.imageView_record_allmiles_month,
            "field 'mImageViewMonth' and method 'onViewClicked'");
    target.mImageViewMonth = Utils.castView(view, R.id.imageView_record_allmiles_month,
        "field 'mImageViewMonth'", ImageView.class);
    monthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils
        .findRequiredView(source, R.id.imageView_record_allmiles_year,
            "field 'mImageViewYear' and method 'onViewClicked'");
    target.mImageViewYear = Utils.castView(view, R.id.imageView_record_allmiles_year,
        "field 'mImageViewYear'", ImageView.class);
    yearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The date label gets no listener here; date clicks come from the surrounding mLayoutDate
    // view.
    target.mTextViewDate = Utils.findRequiredViewAsType(source,
        R.id.textView_routemanager_record_date, "field 'mTextViewDate'", TextView.class);

    view = Utils
        .findRequiredView(source, R.id.linear_allmiles_date,
            "field 'mLayoutDate' and method 'onViewClicked'");
    target.mLayoutDate = Utils.castView(view, R.id.linear_allmiles_date, "field 'mLayoutDate'",
        LinearLayout.class);
    dateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.mLayoutChart = Utils
        .findRequiredViewAsType(source, R.id.chart_show, "field 'mLayoutChart'",
            LinearLayout.class);

    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'",
        PullToRefreshLayout.class);
  }


  @Override
  public void unbind() {
    AllMileageFragment target = this.target;
    if (target == null) {
      // A second unbind fails here instead of calling setOnClickListener on the already-nulled
      // views below.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Fields are cleared so the fragment holds no views after unbinding; code that reads them
    // after this gets null.
    target.mImageViewDay = null;
    target.mImageViewMonth = null;
    target.mImageViewYear = null;
    target.mTextViewDate = null;
    target.mLayoutDate = null;
    target.mLayoutChart = null;
    target.mPrl = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    dayClick.setOnClickListener(null);
    dayClick = null;
    monthClick.setOnClickListener(null);
    monthClick = null;
    yearClick.setOnClickListener(null);
    yearClick = null;
    dateClick.setOnClickListener(null);
    dateClick = null;
  }
}
