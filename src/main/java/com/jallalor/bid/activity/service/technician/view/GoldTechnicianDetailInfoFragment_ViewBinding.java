/*
 * Connects the fragment's annotated fields and click method to views under a given root view. It
 * finds the title bar's two text views and the back button, and routes back-button taps to reBack
 * through a debouncing listener. unbind releases these references and may run only once.
 */
package com.jallalor.bid.activity.service.technician.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class GoldTechnicianDetailInfoFragment_ViewBinding implements Unbinder {
  private GoldTechnicianDetailInfoFragment target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View view7f090c1f;

  public GoldTechnicianDetailInfoFragment_ViewBinding(final GoldTechnicianDetailInfoFragment target,
                                                      View source) {
    this.target = target;

    View view;
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // ButterKnife's required lookup throws if the id is missing from the source layout, naming the
    // method in the message.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    view7f090c1f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    GoldTechnicianDetailInfoFragment target = this.target;
    // target is nulled after the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.mTvTitle = null;

    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
  }
}
