/*
 * Connects the fragment's three views from the inflated layout and sends button clicks to
 * setBnChooseFaultRreport through a debouncing listener. The constructor fills the fields; unbind
 * nulls them and removes the click listener. unbind works only once, because a second call finds
 * target already cleared and throws.
 */
package com.jallalor.bid.activity.mine.report.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class CLYFaultReportFragment_ViewBinding implements Unbinder {
  private CLYFaultReportFragment target;

  private View bnChooseFaultRreportView;

  @UiThread
  public CLYFaultReportFragment_ViewBinding(final CLYFaultReportFragment target, View source) {
    this.target = target;

    View view;
    // These lookups fail at bind time if an id is missing or has the wrong type, instead of
    // leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bnChooseFaultRreport, "field 'bnChooseFaultRreport' and method 'setBnChooseFaultRreport'");
    target.bnChooseFaultRreport = Utils.castView(view, R.id.bnChooseFaultRreport, "field 'bnChooseFaultRreport'", Button.class);
    bnChooseFaultRreportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBnChooseFaultRreport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CLYFaultReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.bnChooseFaultRreport = null;

    // The saved button reference lets the listener be removed even after the fragment's field has
    // been cleared.
    bnChooseFaultRreportView.setOnClickListener(null);
    bnChooseFaultRreportView = null;
  }
}
