/*
 * ButterKnife binding for WelcomeActivity: the constructor looks up the required views under the
 * given root, assigns the annotated fields and attaches debounced click listeners that call
 * agreeContinueClick and noAgreeQuitClick. unbind reverses all of it.
 */
package com.jallalor.bid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View bnAgreeContinueView;
  private View tvNoAgreeQuitView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.bnAgreeContinue, "field 'bnAgreeContinue' and method 'agreeContinueClick'");
    target.bnAgreeContinue = Utils.castView(view, R.id.bnAgreeContinue, "field 'bnAgreeContinue'", Button.class);
    bnAgreeContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeContinueClick();
      }
    });
    target.tvAgreementWe = Utils.findRequiredViewAsType(source, R.id.tvAgreementWe, "field 'tvAgreementWe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNoAgreeQuit, "method 'noAgreeQuitClick'");
    tvNoAgreeQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noAgreeQuitClick();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnAgreeContinue = null;
    target.tvAgreementWe = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    bnAgreeContinueView.setOnClickListener(null);
    bnAgreeContinueView = null;
    tvNoAgreeQuitView.setOnClickListener(null);
    tvNoAgreeQuitView = null;
  }
}
