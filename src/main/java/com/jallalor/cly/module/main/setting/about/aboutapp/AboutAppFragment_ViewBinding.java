/*
 * Connects AboutAppFragment's four text fields to the layout and routes taps on three of them to
 * onViewClicked. The version text is only looked up and cast, since it takes no clicks. The three
 * clickable views are kept in fields so unbind can remove their listeners after it clears the
 * fragment's references. unbind works once; a second call finds target null and throws.
 */
package com.jallalor.cly.module.main.setting.about.aboutapp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class AboutAppFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a repeated unbind is rejected.
   */
  private AboutAppFragment target;

  private View view2131302043;

  private View view2131302041;

  private View view2131302044;

  public AboutAppFragment_ViewBinding(final AboutAppFragment target, View source) {
    this.target = target;

    View viewRequired;
    // A missing id or a view of the wrong type throws at bind time, and the message carries this
    // description of the field and method that needed the view.
    viewRequired = Utils.findRequiredView(source, R.id.textView_about_officalwebreal, "field 'mTextViewJbt' and method 'onViewClicked'");
    target.mTextViewJbt = Utils.castView(viewRequired, R.id.textView_about_officalwebreal, "field 'mTextViewJbt'", TextView.class);
    view2131302043 = viewRequired;
    // Each listener forwards the tapped view itself, and its id picks the branch in onViewClicked.
    viewRequired.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewRequired = Utils.findRequiredView(source, R.id.textView_about_buy, "field 'mTextViewBuy' and method 'onViewClicked'");
    target.mTextViewBuy = Utils.castView(viewRequired, R.id.textView_about_buy, "field 'mTextViewBuy'", TextView.class);
    view2131302041 = viewRequired;
    viewRequired.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewRequired = Utils.findRequiredView(source, R.id.textView_about_service, "field 'mTextViewService' and method 'onViewClicked'");
    target.mTextViewService = Utils.castView(viewRequired, R.id.textView_about_service, "field 'mTextViewService'", TextView.class);
    view2131302044 = viewRequired;
    viewRequired.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewVersion = Utils.findRequiredViewAsType(source, R.id.textView_about_version, "field 'mTextViewVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutAppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewJbt = null;
    target.mTextViewBuy = null;
    target.mTextViewService = null;
    target.mTextViewVersion = null;

    // Detached so the views stop holding listeners that capture the fragment.
    view2131302043.setOnClickListener(null);
    view2131302043 = null;
    view2131302041.setOnClickListener(null);
    view2131302041 = null;
    view2131302044.setOnClickListener(null);
    view2131302044 = null;
  }
}
