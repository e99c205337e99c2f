/*
 * Binds Cly4gAllMileageFragment's fields to views in its inflated layout. Clicks on the day, month
 * and year icons and the date row are routed to the fragment's single onViewClicked, which tells
 * them apart by view id. The four clickable views are also kept here, so unbind can null the
 * fragment's fields and then detach each listener. The constructor runs once per inflated view,
 * and unbind may be called only once.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.allmileage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class Cly4gAllMileageFragment_ViewBinding implements Unbinder {
  private Cly4gAllMileageFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment's own field is nulled first.
   */
  private View dayView;

  private View monthView;

  private View yearView;

  private View dateView;

  public Cly4gAllMileageFragment_ViewBinding(final Cly4gAllMileageFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, because a missing view breaks both
    // bindings.
    view = Utils.findRequiredView(source, R.id.imageView_record_allmiles_day, "field 'mImageViewDay' and method 'onViewClicked'");
    target.mImageViewDay = Utils.castView(view, R.id.imageView_record_allmiles_day, "field 'mImageViewDay'", ImageView.class);
    dayView = view;
    // Butter Knife's debounced listener drops repeat clicks that arrive before it re-enables
    // itself, so a quick double tap triggers one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_record_allmiles_month, "field 'mImageViewMonth' and method 'onViewClicked'");
    target.mImageViewMonth = Utils.castView(view, R.id.imageView_record_allmiles_month, "field 'mImageViewMonth'", ImageView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_record_allmiles_year, "field 'mImageViewYear' and method 'onViewClicked'");
    target.mImageViewYear = Utils.castView(view, R.id.imageView_record_allmiles_year, "field 'mImageViewYear'", ImageView.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The date labels, chart container and refresh layout have no click handler, so they are bound
    // as fields only.
    target.mTextViewStartDate = Utils.findRequiredViewAsType(source, R.id.textview_starttime, "field 'mTextViewStartDate'", TextView.class);
    target.mTextViewEndDate = Utils.findRequiredViewAsType(source, R.id.textView_endtime, "field 'mTextViewEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_allmiles_date, "field 'mLayoutDate' and method 'onViewClicked'");
    target.mLayoutDate = Utils.castView(view, R.id.linear_allmiles_date, "field 'mLayoutDate'", LinearLayout.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutChart = Utils.findRequiredViewAsType(source, R.id.chart_show, "field 'mLayoutChart'", LinearLayout.class);
    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Cly4gAllMileageFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewDay = null;
    target.mImageViewMonth = null;
    target.mImageViewYear = null;
    target.mTextViewStartDate = null;
    target.mTextViewEndDate = null;
    target.mLayoutDate = null;
    target.mLayoutChart = null;
    target.mPrl = null;

    // Each listener is removed so the views stop referencing the fragment captured by the
    // anonymous listeners.
    dayView.setOnClickListener(null);
    dayView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    dateView.setOnClickListener(null);
    dateView = null;
  }
}
