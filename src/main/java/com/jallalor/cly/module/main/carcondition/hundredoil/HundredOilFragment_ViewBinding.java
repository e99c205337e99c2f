/*
 * Connects HundredOilFragment's annotated fields to views in its layout and sends clicks on the
 * three period buttons and the date row to onViewClicked. The constructor finds each view by id,
 * casts it to the field's type, stores it in the target fragment and sets click listeners.
 * unbind() reverses this by clearing the fragment's view fields and the listeners; it may be
 * called only once, after which this binding holds no references.
 */
package com.jallalor.cly.module.main.carcondition.hundredoil;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class HundredOilFragment_ViewBinding implements Unbinder {
  private HundredOilFragment target;

  /**
   * The four view7f... fields keep the clickable views so unbind can remove their listeners after
   * the target fields are cleared.
   */
  private View view7f090abd;

  private View view7f090abe;

  private View view7f090abf;

  private View view7f090e94;

  public HundredOilFragment_ViewBinding(final HundredOilFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted field and method description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.imageView_record_hundred_day, "field 'mImageViewDay' and method 'onViewClicked'");
    target.mImageViewDay = Utils.castView(view, R.id.imageView_record_hundred_day, "field 'mImageViewDay'", ImageView.class);
    view7f090abd = view;
    // The debouncing listener ignores rapid repeat taps and passes the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_record_hundred_mouth, "field 'mImageViewMonth' and method 'onViewClicked'");
    target.mImageViewMonth = Utils.castView(view, R.id.imageView_record_hundred_mouth, "field 'mImageViewMonth'", ImageView.class);
    view7f090abe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_record_hundred_year, "field 'mImageViewYear' and method 'onViewClicked'");
    target.mImageViewYear = Utils.castView(view, R.id.imageView_record_hundred_year, "field 'mImageViewYear'", ImageView.class);
    view7f090abf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The date text, chart container and refresh layout take no clicks, so no extra field keeps
    // them.
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textView_routemanager_record_date, "field 'mTextViewDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_allfuel_date, "field 'mLayoutDate' and method 'onViewClicked'");
    target.mLayoutDate = Utils.castView(view, R.id.linear_allfuel_date, "field 'mLayoutDate'", LinearLayout.class);
    view7f090e94 = view;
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
    HundredOilFragment target = this.target;
    // A second call fails here because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewDay = null;
    target.mImageViewMonth = null;
    target.mImageViewYear = null;
    target.mTextViewDate = null;
    target.mLayoutDate = null;
    target.mLayoutChart = null;
    target.mPrl = null;

    // Listeners are removed so the views no longer hold the fragment through their anonymous
    // classes.
    view7f090abd.setOnClickListener(null);
    view7f090abd = null;
    view7f090abe.setOnClickListener(null);
    view7f090abe = null;
    view7f090abf.setOnClickListener(null);
    view7f090abf = null;
    view7f090e94.setOnClickListener(null);
    view7f090e94 = null;
  }
}
