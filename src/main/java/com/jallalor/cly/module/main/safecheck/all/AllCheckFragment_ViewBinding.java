/*
 * Butter Knife binding for AllCheckFragment: binds the date label and start button in the given
 * root, routes debounced clicks on the button to onViewClicked, and on unbind nulls both fields
 * and removes the listener.
 */
package com.jallalor.cly.module.main.safecheck.all;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class AllCheckFragment_ViewBinding implements Unbinder {
  private AllCheckFragment target;

  /**
   * Kept so unbind can clear the click listener after the fragment's fields are nulled.
   */
  private View buttonView;

  public AllCheckFragment_ViewBinding(final AllCheckFragment target, View source) {
    this.target = target;

    View view;
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textView_check_total_date, "field 'mTextViewDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView_check_total, "field 'mButtonStart' and method 'onViewClicked'");
    target.mButtonStart = Utils.castView(view, R.id.imageView_check_total, "field 'mButtonStart'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AllCheckFragment target = this.target;
    // Throws on a second unbind, once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewDate = null;
    target.mButtonStart = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
