/*
 * Binds the five @BindView fields of SpeedTestingFragment from the given root view. It also wires
 * the retry button to onViewClicked through Butterknife's DebouncingOnClickListener, which drops
 * clicks that arrive in quick succession. unbind() nulls the fields and detaches the button's
 * listener.
 */
package com.jallalor.cly.module.main.speedtest.testing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class SpeedTestingFragment_ViewBinding implements Unbinder {
  private SpeedTestingFragment target;

  /**
   * Kept only so unbind can remove the click listener. The listener refers to the final target
   * parameter, so it keeps the fragment reachable until it is removed.
   */
  private View buttonAgainView;

  public SpeedTestingFragment_ViewBinding(final SpeedTestingFragment target, View source) {
    this.target = target;

    View view;
    target.mImageViewStatus = Utils.findRequiredViewAsType(source, R.id.imageView_upspeed_checking, "field 'mImageViewStatus'", ImageView.class);
    target.mTextViewStatus = Utils.findRequiredViewAsType(source, R.id.tvUpSpeedChicking, "field 'mTextViewStatus'", TextView.class);
    target.mImageViewSpinner = Utils.findRequiredViewAsType(source, R.id.spinnerUpSpeed, "field 'mImageViewSpinner'", ImageView.class);
    target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.tvUpSpeedRecord, "field 'mTextViewTip'", TextView.class);
    // The button is looked up as a plain View first because it serves both the field and the click
    // method. castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.buttonAgain, "field 'mButtonAgain' and method 'onViewClicked'");
    target.mButtonAgain = Utils.castView(view, R.id.buttonAgain, "field 'mButtonAgain'", Button.class);
    buttonAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SpeedTestingFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewStatus = null;
    target.mTextViewStatus = null;
    target.mImageViewSpinner = null;
    target.mTextViewTip = null;
    target.mButtonAgain = null;

    buttonAgainView.setOnClickListener(null);
    buttonAgainView = null;
  }
}
