/*
 * Binds the report activity's annotated views and click handlers by id, and later clears them. The
 * constructor finds each required view in the source, which is the window's decor view by default,
 * and stores it on the target. It also wires ivRight to shareReport and linearBack to reBack
 * through debouncing listeners. unbind nulls the fields and listeners and may run only once.
 */
package com.jallalor.bid.activity.set.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class SelfDiagnosisReportActivity_ViewBinding implements Unbinder {
  private SelfDiagnosisReportActivity target;

  private View shareReportView;
  private View linearBackView;

  public SelfDiagnosisReportActivity_ViewBinding(SelfDiagnosisReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfDiagnosisReportActivity_ViewBinding(final SelfDiagnosisReportActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the view is missing or has the wrong type.
    // The ivRight view is also kept, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'shareReport'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    shareReportView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // fast double tap does not share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareReport();
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linearTitle, "field 'linearTitle'", LinearLayout.class);
    target.progress_Bar = Utils.findRequiredViewAsType(source, R.id.progress_Bar, "field 'progress_Bar'", ProgressBar.class);
    target.view11 = Utils.findRequiredView(source, R.id.view11, "field 'view11'");
    // linearBack has no field on the target; only its view is kept here, so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.linearBack, "method 'reBack'");
    linearBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    SelfDiagnosisReportActivity target = this.target;
    // A second unbind throws, because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.ivBack = null;
    target.tvMainTitle = null;
    target.linearTitle = null;
    target.progress_Bar = null;
    target.view11 = null;

    // Listeners are removed so the views no longer hold the lambda that references the activity.
    shareReportView.setOnClickListener(null);
    shareReportView = null;
    linearBackView.setOnClickListener(null);
    linearBackView = null;
  }
}
