/*
 * Connects SpeedTestFragment's fields to views in its layout and routes clicks on the three level
 * images and the test button to onViewClicked. Each clickable view is looked up once and cast to
 * its field type. It is also kept in a view field so that its listener can be removed later, and
 * given a DebouncingOnClickListener. unbind nulls the fragment's fields and detaches the four
 * listeners; it may run once, and a second call throws IllegalStateException.
 */
package com.jallalor.cly.module.main.speedtest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class SpeedTestFragment_ViewBinding implements Unbinder {
  private SpeedTestFragment target;

  /**
   * These four fields hold the clickable views only so that unbind can clear their listeners.
   */
  private View view2131299054;

  private View view2131299052;

  private View view2131299053;

  private View view2131297882;

  public SpeedTestFragment_ViewBinding(final SpeedTestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, and
    // castView fails the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imageView_upspeed_sixty, "field 'mImageViewSixty' and method 'onViewClicked'");
    target.mImageViewSixty = Utils.castView(view, R.id.imageView_upspeed_sixty, "field 'mImageViewSixty'", ImageView.class);
    view2131299054 = view;
    // The listener passes the clicked view on, and onViewClicked tells the four controls apart by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_upspeed_eighty, "field 'mImageViewEighty' and method 'onViewClicked'");
    target.mImageViewEighty = Utils.castView(view, R.id.imageView_upspeed_eighty, "field 'mImageViewEighty'", ImageView.class);
    view2131299052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_upspeed_hundred, "field 'mImageViewHundred' and method 'onViewClicked'");
    target.mImageViewHundred = Utils.castView(view, R.id.imageView_upspeed_hundred, "field 'mImageViewHundred'", ImageView.class);
    view2131299053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_test, "field 'mButtonTest' and method 'onViewClicked'");
    target.mButtonTest = Utils.castView(view, R.id.button_test, "field 'mButtonTest'", Button.class);
    view2131297882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dashboard image takes no clicks, so it is only looked up and cast.
    target.mImageViewDashboard = Utils.findRequiredViewAsType(source, R.id.imageView_upspeed_speed, "field 'mImageViewDashboard'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpeedTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of working on a released
    // fragment.
    this.target = null;

    target.mImageViewSixty = null;
    target.mImageViewEighty = null;
    target.mImageViewHundred = null;
    target.mButtonTest = null;
    target.mImageViewDashboard = null;

    // Removing the listeners drops their captured references to the fragment.
    view2131299054.setOnClickListener(null);
    view2131299054 = null;
    view2131299052.setOnClickListener(null);
    view2131299052 = null;
    view2131299053.setOnClickListener(null);
    view2131299053 = null;
    view2131297882.setOnClickListener(null);
    view2131297882 = null;
  }
}
