/*
 * Binds RefundDetailRecordActivity's five view fields and two click handlers under a root view, in
 * the same way as the refund detail binding. ivMaintainBack calls reback and tvPlatformPhone calls
 * phoneClick, each through a debouncing listener kept in a view7f… field. unbind clears the fields
 * and listeners and throws if called a second time.
 */
package com.jallalor.bid.activity.mine.refund.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;

public class RefundDetailRecordActivity_ViewBinding implements Unbinder {
  private RefundDetailRecordActivity target;

  private View view7f090c1f;

  private View view7f091bb5;

  public RefundDetailRecordActivity_ViewBinding(RefundDetailRecordActivity target) {
    // Uses the decor view as root, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public RefundDetailRecordActivity_ViewBinding(final RefundDetailRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
    target.recyGoldShopDetailEva = Utils.findRequiredViewAsType(source, R.id.recyGoldShopDetailEva, "field 'recyGoldShopDetailEva'", RecyclerView.class);
    // The field refreshLayout is looked up under the id layoutRefresh; the names differ, so
    // renaming either side must keep this pair in step.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'refreshLayout'", JbtRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    view7f090c1f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
    // tvPlatformPhone is only a click source here, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.tvPlatformPhone, "method 'phoneClick'");
    view7f091bb5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    RefundDetailRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.layoutSmartC = null;
    target.recyGoldShopDetailEva = null;
    target.refreshLayout = null;

    // Detaching the listeners releases the listener objects that captured target.
    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
    view7f091bb5.setOnClickListener(null);
    view7f091bb5 = null;
  }
}
