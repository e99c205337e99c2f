/*
 * Binds the loading page's spinner ImageView from the inflated view with ButterKnife, and clears
 * it again on unbind.
 */
package com.jallalor.cly.module.main.safecheck.all.loading;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class CheckLoadingFragment_ViewBinding implements Unbinder {
  private CheckLoadingFragment target;

  public CheckLoadingFragment_ViewBinding(CheckLoadingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks a view with the spinner id.
    target.mImageViewSpinner = Utils.findRequiredViewAsType(source, R.id.spinnerChickImageView, "field 'mImageViewSpinner'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckLoadingFragment target = this.target;
    // A second unbind call fails at once instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewSpinner = null;
  }
}
