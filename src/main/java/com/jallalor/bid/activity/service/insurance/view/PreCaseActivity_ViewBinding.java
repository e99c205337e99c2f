/*
 * Looks up the five views PreCaseActivity declares under a root view and assigns them to its
 * fields. It also sends taps on tvModifyCase to tvModifyCaseClick and taps on ivMaintainBack to
 * reback. Construct it after the activity's content view is set; unbind clears everything and may
 * be called only once.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class PreCaseActivity_ViewBinding implements Unbinder {
  private PreCaseActivity target;

  private View view7f091b2f;

  private View view7f090c1f;

  public PreCaseActivity_ViewBinding(PreCaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws, naming the quoted field or method, if the id is missing or the view is of
   * the wrong type.
   */
  public PreCaseActivity_ViewBinding(final PreCaseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.layoutSmart = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'layoutSmart'", JbtRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvModifyCase, "field 'tvModifyCase' and method 'tvModifyCaseClick'");
    target.tvModifyCase = Utils.castView(view, R.id.tvModifyCase, "field 'tvModifyCase'", TextView.class);
    // Stored so unbind can detach this listener.
    view7f091b2f = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not open
    // BiddingPushActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvModifyCaseClick();
      }
    });
    // Only a listener is needed here, because the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    view7f090c1f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
  }

  @Override
  public void unbind() {
    PreCaseActivity target = this.target;
    // Because target is nulled below, any repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.layoutSmart = null;
    target.recycleView = null;
    target.tvModifyCase = null;

    // Detaching the listeners drops the captured activity reference held by each view.
    view7f091b2f.setOnClickListener(null);
    view7f091b2f = null;
    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
  }
}
