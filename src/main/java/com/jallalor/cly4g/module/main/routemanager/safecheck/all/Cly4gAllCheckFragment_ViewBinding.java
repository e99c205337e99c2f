/*
 * Uses ButterKnife to find the fragment's date text and start button in the given view and store
 * them in its fields. Button taps go to onViewClicked through a debouncing listener. unbind clears
 * the fields and the click listener, and may run only once, because a second call throws.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.all;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class Cly4gAllCheckFragment_ViewBinding implements Unbinder {
  private Cly4gAllCheckFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View mButtonStartView;

  @UiThread
  public Cly4gAllCheckFragment_ViewBinding(final Cly4gAllCheckFragment target, View source) {
    this.target = target;

    View view;
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textView_check_total_date, "field 'mTextViewDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView_check_total, "field 'mButtonStart' and method 'onViewClicked'");
    target.mButtonStart = Utils.castView(view, R.id.imageView_check_total, "field 'mButtonStart'", Button.class);
    mButtonStartView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a rapid double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Cly4gAllCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewDate = null;
    target.mButtonStart = null;

    // Removing the listener means the button no longer refers to the fragment through this
    // anonymous listener after unbind.
    mButtonStartView.setOnClickListener(null);
    mButtonStartView = null;
  }
}
