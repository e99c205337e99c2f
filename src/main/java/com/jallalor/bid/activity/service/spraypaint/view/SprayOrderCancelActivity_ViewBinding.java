/*
 * Wires SprayOrderCancelActivity to its layout. Each annotated field is looked up by id under the
 * given root view. The confirm and back views get debounced click listeners that call
 * tvConfirmClick and reback, and unbind undoes all of this. The one-argument constructor uses the
 * window's decor view as the root. A missing id or a wrong view type makes the lookup throw, and
 * the message names the field or method involved.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class SprayOrderCancelActivity_ViewBinding implements Unbinder {
  private SprayOrderCancelActivity target;

  /**
   * Kept so unbind can remove the listener from the confirm view later; the next field does the
   * same for the back view.
   */
  private View view2131302736;

  private View view2131299359;

  public SprayOrderCancelActivity_ViewBinding(SprayOrderCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SprayOrderCancelActivity_ViewBinding(final SprayOrderCancelActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
    target.mEdtReason = Utils.findRequiredViewAsType(source, R.id.edtReason, "field 'mEdtReason'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'mTvCount'", TextView.class);
    // The confirm view is fetched untyped once, so the same instance serves both the field cast
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'mTvConfirm' and method 'tvConfirmClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'mTvConfirm'", TextView.class);
    view2131302736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    view2131299359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SprayOrderCancelActivity target = this.target;
    // A second call throws instead of silently passing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvNotice = null;
    target.mEdtReason = null;
    target.mTvCount = null;
    target.mTvConfirm = null;

    view2131302736.setOnClickListener(null);
    view2131302736 = null;
    view2131299359.setOnClickListener(null);
    view2131299359 = null;
  }
}
