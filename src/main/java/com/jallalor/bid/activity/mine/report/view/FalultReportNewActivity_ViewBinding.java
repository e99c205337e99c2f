/*
 * Connects FalultReportNewActivity to its layout. It finds the title, right-hand text, back
 * button, ViewPager and MagicIndicator by id, stores them in the activity's fields, and sends
 * back-button clicks to reBack. unbind clears every field and the click listener, and may run only
 * once.
 */
package com.jallalor.bid.activity.mine.report.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.magicindicator.MagicIndicator;

public class FalultReportNewActivity_ViewBinding implements Unbinder {
  private FalultReportNewActivity target;

  private View ivMaintainBackClick;

  public FalultReportNewActivity_ViewBinding(FalultReportNewActivity target) {
    // Searching the window's decor view means the views are found in whatever layout the activity
    // has set as its content.
    this(target, target.getWindow().getDecorView());
  }

  public FalultReportNewActivity_ViewBinding(final FalultReportNewActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "field 'ivMaintainBack' and method 'reBack'");
    target.ivMaintainBack = Utils.castView(view, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
    ivMaintainBackClick = view;
    // The debouncing listener drops rapid repeat taps, so one tap yields one reBack and so one
    // onBackPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
    // These two views are bound after the back button. A missing id here throws an exception
    // naming the field.
    target.viewPagerReport = Utils.findRequiredViewAsType(source, R.id.viewPagerReport, "field 'viewPagerReport'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    FalultReportNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.ivMaintainBack = null;
    target.viewPagerReport = null;
    target.magicIndicator = null;

    // The listener is cleared through the kept view reference, because ivMaintainBack was set to
    // null just above.
    ivMaintainBackClick.setOnClickListener(null);
    ivMaintainBackClick = null;
  }
}
