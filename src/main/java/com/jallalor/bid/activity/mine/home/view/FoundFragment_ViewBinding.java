/*
 * Connects each of the seven entries of FoundFragment to its click method through debouncing
 * listeners. Each looked-up view is kept in its own field so unbind can detach the listeners
 * later. The fragment has no bound view fields, so only listeners are set and cleared.
 */
package com.jallalor.bid.activity.mine.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  private View view2131302631;

  private View view2131303655;

  private View view2131303658;

  private View view2131302599;

  private View view2131302675;

  private View view2131303459;

  private View view2131303141;

  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so every one of these seven ids must
    // exist in fragment_found.
    view = Utils.findRequiredView(source, R.id.tvCarRoadNavFound, "method 'ckRoadNav'");
    view2131302631 = view;
    // DebouncingOnClickListener collapses rapid repeated taps on bound views into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ckRoadNav();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpSpeedFound, "method 'ckUpSpeed'");
    // Field order differs from view order: tvUpSpeedFound is stored in view2131303658 and
    // tvUpDiasFound in view2131303655, and unbind clears both.
    view2131303658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ckUpSpeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpDiasFound, "method 'ckBluethooth'");
    view2131303655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ckBluethooth();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCarListFound, "method 'ckCarList'");
    view2131302599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ckCarList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckReportFound, "method 'ckCheckReport'");
    view2131302675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ckCheckReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRepairRecordFound, "method 'ckRepairRecord'");
    view2131303459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ckRepairRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMaintainFound, "method 'ckMaintin'");
    view2131303141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ckMaintin();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding works once, and a second call throws.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is set to null and its view reference dropped, so the views no longer keep the
    // fragment reachable.
    view2131302631.setOnClickListener(null);
    view2131302631 = null;
    view2131303655.setOnClickListener(null);
    view2131303655 = null;
    view2131303658.setOnClickListener(null);
    view2131303658 = null;
    view2131302599.setOnClickListener(null);
    view2131302599 = null;
    view2131302675.setOnClickListener(null);
    view2131302675 = null;
    view2131303459.setOnClickListener(null);
    view2131303459 = null;
    view2131303141.setOnClickListener(null);
    view2131303141 = null;
  }
}
