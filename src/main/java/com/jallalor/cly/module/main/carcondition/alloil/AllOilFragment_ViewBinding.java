/*
 * Wires the fragment's view fields and click handling to a layout root. The constructor looks up
 * each required view under source by id and casts it into the matching field. For the three period
 * images and the date row, it also attaches a DebouncingOnClickListener that forwards to
 * onViewClicked. Those four clickable views are kept in fields so unbind can detach their
 * listeners; unbind then clears every field and may run only once.
 */
package com.jallalor.cly.module.main.carcondition.alloil;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class AllOilFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private AllOilFragment target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131298989;

  private View view2131298990;

  private View view2131298992;

  private View view2131299988;

  public AllOilFragment_ViewBinding(final AllOilFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message when no view with this id is found under
    // source.
    view = Utils.findRequiredView(source, R.id.imageView_record_allfuel_day, "field 'mImageViewDay' and method 'onViewClicked'");
    target.mImageViewDay = Utils.castView(view, R.id.imageView_record_allfuel_day, "field 'mImageViewDay'", ImageView.class);
    view2131298989 = view;
    // Forwards the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_record_allfuel_month, "field 'mImageViewMonth' and method 'onViewClicked'");
    target.mImageViewMonth = Utils.castView(view, R.id.imageView_record_allfuel_month, "field 'mImageViewMonth'", ImageView.class);
    view2131298990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_record_allfuel_year, "field 'mImageViewYear' and method 'onViewClicked'");
    target.mImageViewYear = Utils.castView(view, R.id.imageView_record_allfuel_year, "field 'mImageViewYear'", ImageView.class);
    view2131298992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text, chart container and pull layout get no click listener, so no view reference is
    // stored for them.
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textView_routemanager_record_date, "field 'mTextViewDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_allfuel_date, "field 'mLayoutDate' and method 'onViewClicked'");
    target.mLayoutDate = Utils.castView(view, R.id.linear_allfuel_date, "field 'mLayoutDate'", LinearLayout.class);
    view2131299988 = view;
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
    AllOilFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewDay = null;
    target.mImageViewMonth = null;
    target.mImageViewYear = null;
    target.mTextViewDate = null;
    target.mLayoutDate = null;
    target.mLayoutChart = null;
    target.mPrl = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    view2131298989.setOnClickListener(null);
    view2131298989 = null;
    view2131298990.setOnClickListener(null);
    view2131298990 = null;
    view2131298992.setOnClickListener(null);
    view2131298992 = null;
    view2131299988.setOnClickListener(null);
    view2131299988 = null;
  }
}
