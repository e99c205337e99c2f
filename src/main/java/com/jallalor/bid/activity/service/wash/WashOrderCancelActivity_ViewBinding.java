/*
 * Binds the cancel-reason screen's views to the activity's fields and wires the confirm and back
 * clicks, passing the clicked view to the handlers. The stored clickable views let unbind detach
 * the listeners; unbind works once and then throws.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class WashOrderCancelActivity_ViewBinding implements Unbinder {
  private WashOrderCancelActivity target;

  private View view7f091950;

  private View view7f090c1f;

  public WashOrderCancelActivity_ViewBinding(WashOrderCancelActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WashOrderCancelActivity_ViewBinding(final WashOrderCancelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails immediately if the id is missing from the layout or the view is not of the
    // requested type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
    target.mEdtReason = Utils.findRequiredViewAsType(source, R.id.edtReason, "field 'mEdtReason'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'mTvCount'", TextView.class);
    // tvConfirm is both a field and a click target, so one lookup serves both and the view is cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'mTvConfirm' and method 'tvConfirmClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'mTvConfirm'", TextView.class);
    view7f091950 = view;
    // Repeated quick taps are debounced, which keeps a double tap from submitting the cancel
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirmClick(p0);
      }
    });
    // The back button has only a handler, no activity field.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    view7f090c1f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WashOrderCancelActivity target = this.target;
    // Calling unbind a second time fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvNotice = null;
    target.mEdtReason = null;
    target.mTvCount = null;
    target.mTvConfirm = null;

    // Detaching the listeners releases the activity, which the anonymous listeners capture.
    view7f091950.setOnClickListener(null);
    view7f091950 = null;
    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
  }
}
