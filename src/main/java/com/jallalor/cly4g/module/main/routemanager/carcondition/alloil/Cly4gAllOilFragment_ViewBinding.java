/*
 * Connects the fragment's fields and click handling to the inflated layout. The constructor finds
 * each required view, casts it into the fragment's field and, for the three grouping buttons and
 * the date row, sets a listener that forwards to onViewClicked. Those four views are also kept
 * here so unbind can remove their listeners after clearing the fragment's fields. unbind may run
 * only once.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.alloil;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class Cly4gAllOilFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already cleared.
   */
  private Cly4gAllOilFragment target;

  /**
   * Each such field keeps a view that has a listener, so unbind can detach it later.
   */
  private View view7f090aad;

  private View view7f090aae;

  private View view7f090ab0;

  private View view7f090e94;

  @UiThread
  public Cly4gAllOilFragment_ViewBinding(final Cly4gAllOilFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes this throw, with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.imageView_record_allfuel_day, "field 'mImageViewDay' and method 'onViewClicked'");
    target.mImageViewDay = Utils.castView(view, R.id.imageView_record_allfuel_day, "field 'mImageViewDay'", ImageView.class);
    view7f090aad = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap does not send two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_record_allfuel_month, "field 'mImageViewMonth' and method 'onViewClicked'");
    target.mImageViewMonth = Utils.castView(view, R.id.imageView_record_allfuel_month, "field 'mImageViewMonth'", ImageView.class);
    view7f090aae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_record_allfuel_year, "field 'mImageViewYear' and method 'onViewClicked'");
    target.mImageViewYear = Utils.castView(view, R.id.imageView_record_allfuel_year, "field 'mImageViewYear'", ImageView.class);
    view7f090ab0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The date texts, chart container and refresh layout are bound without click handlers.
    target.mTextViewStartDate = Utils.findRequiredViewAsType(source, R.id.textview_starttime, "field 'mTextViewStartDate'", TextView.class);
    target.mTextViewEndDate = Utils.findRequiredViewAsType(source, R.id.textView_endtime, "field 'mTextViewEndDate'", TextView.class);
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
    Cly4gAllOilFragment target = this.target;
    // A second unbind fails here instead of silently clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so it must not touch them once unbind has
    // run.
    target.mImageViewDay = null;
    target.mImageViewMonth = null;
    target.mImageViewYear = null;
    target.mTextViewStartDate = null;
    target.mTextViewEndDate = null;
    target.mLayoutDate = null;
    target.mLayoutChart = null;
    target.mPrl = null;

    // Removing the listeners drops their references to the fragment held through the views.
    view7f090aad.setOnClickListener(null);
    view7f090aad = null;
    view7f090aae.setOnClickListener(null);
    view7f090aae = null;
    view7f090ab0.setOnClickListener(null);
    view7f090ab0 = null;
    view7f090e94.setOnClickListener(null);
    view7f090e94 = null;
  }
}
