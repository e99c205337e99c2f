/*
 * Connects a Cly4gHundredOilFragment to its inflated layout. The constructor finds each view by
 * id, casts it and writes it into the fragment's fields. It also gives the three period images and
 * the date layout a click listener that forwards to onViewClicked. unbind reverses all of this,
 * clearing the fragment's fields and the listeners, and can run only once.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.hundredoil;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class Cly4gHundredOilFragment_ViewBinding implements Unbinder {
  private Cly4gHundredOilFragment target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View view7f090abd;

  private View view7f090abe;

  private View view7f090abf;

  private View view7f090e94;

  public Cly4gHundredOilFragment_ViewBinding(final Cly4gHundredOilFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source. The string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imageView_record_hundred_day, "field 'mImageViewDay' and method 'onViewClicked'");
    target.mImageViewDay = Utils.castView(view, R.id.imageView_record_hundred_day, "field 'mImageViewDay'", ImageView.class);
    view7f090abd = view;
    // ButterKnife's DebouncingOnClickListener suppresses repeated clicks that arrive together, so
    // a burst of taps triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_record_hundred_mouth, "field 'mImageViewMonth' and method 'onViewClicked'");
    target.mImageViewMonth = Utils.castView(view, R.id.imageView_record_hundred_mouth, "field 'mImageViewMonth'", ImageView.class);
    view7f090abe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_record_hundred_year, "field 'mImageViewYear' and method 'onViewClicked'");
    target.mImageViewYear = Utils.castView(view, R.id.imageView_record_hundred_year, "field 'mImageViewYear'", ImageView.class);
    view7f090abf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.mTextViewStartDate = Utils.findRequiredViewAsType(source, R.id.textview_starttime, "field 'mTextViewStartDate'", TextView.class);
    target.mTextViewEndDate = Utils.findRequiredViewAsType(source, R.id.textView_endtime, "field 'mTextViewEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_allfuel_date, "field 'mLayoutDate' and method 'onViewClicked'");
    target.mLayoutDate = Utils.castView(view, R.id.linear_allfuel_date, "field 'mLayoutDate'", LinearLayout.class);
    view7f090e94 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutChart = Utils.findRequiredViewAsType(source, R.id.chart_show, "field 'mLayoutChart'", LinearLayout.class);
    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Cly4gHundredOilFragment target = this.target;
    // A second call throws, because the first one clears target.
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

    // Listeners are removed so the views no longer hold the fragment through their callbacks.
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
