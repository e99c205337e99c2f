/*
 * Wires a BidServiceDetailNewActivity to its layout. The constructor finds the title, right-hand
 * text, tab strip and pager by id and stores them in the activity's fields. It then attaches
 * debounced click listeners to the right-hand text and the back icon, and both forward to the
 * activity's itemClick. The two clicked views are also kept here so unbind can detach their
 * listeners. unbind works once per binding.
 */
package com.jallalor.bid.activity.service.common.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.widget.PagerTabStrip;

public class BidServiceDetailNewActivity_ViewBinding implements Unbinder {
  private BidServiceDetailNewActivity target;

  private View tvRightView;
  private View ivMaintainBackView;

  public BidServiceDetailNewActivity_ViewBinding(BidServiceDetailNewActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BidServiceDetailNewActivity_ViewBinding(final BidServiceDetailNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'itemClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    target.mPagerTabStrip = Utils.findRequiredViewAsType(source, R.id.pagerTabStrip, "field 'mPagerTabStrip'", PagerTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The back icon has a handler but no activity field, so this view reference exists only so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'itemClick'");
    ivMaintainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BidServiceDetailNewActivity target = this.target;
    // The target is nulled right after this check, so a second unbind fails here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mPagerTabStrip = null;
    target.mViewPager = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
  }
}
