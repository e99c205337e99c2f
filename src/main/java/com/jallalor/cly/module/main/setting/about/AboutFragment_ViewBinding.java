/*
 * Wires AboutFragment's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each required view under source and casts it into the matching field. For
 * the three rows it also installs a click listener that forwards to onViewClicked, and it keeps
 * those views so unbind can detach them. unbind is the single teardown step: it clears the fields
 * and listeners, and a second call throws.
 */
package com.jallalor.cly.module.main.setting.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null state is how a repeated unbind is detected.
   */
  private AboutFragment target;

  private View view2131300060;

  private View view2131300058;

  private View view2131300059;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws with this description in its message. A layout
    // without one of these rows therefore fails at bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.linear_set_aboutapp, "field 'mLayoutAboutApp' and method 'onViewClicked'");
    target.mLayoutAboutApp = Utils.castView(view, R.id.linear_set_aboutapp, "field 'mLayoutAboutApp'", LinearLayout.class);
    view2131300060 = view;
    // Debouncing drops rapid repeated taps. The tapped view is passed on so that onViewClicked can
    // tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_set_about_version, "field 'mLayoutUpdate' and method 'onViewClicked'");
    target.mLayoutUpdate = Utils.castView(view, R.id.linear_set_about_version, "field 'mLayoutUpdate'", LinearLayout.class);
    view2131300058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_set_about_xieyi, "field 'mLayoutProtocol' and method 'onViewClicked'");
    target.mLayoutProtocol = Utils.castView(view, R.id.linear_set_about_xieyi, "field 'mLayoutProtocol'", LinearLayout.class);
    view2131300059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImageViewNew = Utils.findRequiredViewAsType(source, R.id.imageView_app_new, "field 'mImageViewNew'", ImageView.class);
    target.mTextViewVersion = Utils.findRequiredViewAsType(source, R.id.textView_about_newversion, "field 'mTextViewVersion'", TextView.class);
    target.mImageViewArrow = Utils.findRequiredViewAsType(source, R.id.imageView_about_version, "field 'mImageViewArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutAboutApp = null;
    target.mLayoutUpdate = null;
    target.mLayoutProtocol = null;
    target.mImageViewNew = null;
    target.mTextViewVersion = null;
    target.mImageViewArrow = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so after
    // unbind the views no longer reference it.
    view2131300060.setOnClickListener(null);
    view2131300060 = null;
    view2131300058.setOnClickListener(null);
    view2131300058 = null;
    view2131300059.setOnClickListener(null);
    view2131300059 = null;
  }
}
