/*
 * Connects the quote-management screen's views to fields of BidQuoteOrderListActivity and wires
 * clicks, then undoes that on unbind. The constructor looks each view up by id in a source view,
 * casts it and stores it on the activity. For the title text and the filter icon it also installs
 * a debounced listener that calls filterClick. unbind must run once after binding: it nulls the
 * activity's view fields, detaches both click listeners and drops the target, and a second call
 * throws.
 */
package com.jallalor.bid.activity.service.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.widget.PagerTabStrip;

/**
 * Description:报价管理
 */

public class BidQuoteOrderListActivity_ViewBinding implements Unbinder {
  private BidQuoteOrderListActivity target;
  /**
   * Clickable views are kept here so that unbind can remove their listeners.
   */
  private View tvTitleView;
  private View ivTitleFilterView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity layout.
   */
  public BidQuoteOrderListActivity_ViewBinding(BidQuoteOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BidQuoteOrderListActivity_ViewBinding(final BidQuoteOrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is what appears in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'filterClick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    tvTitleView = view;
    // A debouncing listener ignores taps that arrive while a previous tap is still being handled,
    // so a double tap calls filterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClick();
      }
    });
    // The icon calls the same filterClick as the title, so tapping either one opens the filter.
    view = Utils.findRequiredView(source, R.id.ivTitleFilter, "field 'ivTitleFilter' and method 'filterClick'");
    target.ivTitleFilter = Utils.castView(view, R.id.ivTitleFilter, "field 'ivTitleFilter'", ImageView.class);
    ivTitleFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mPagerTabStrip = Utils.findRequiredViewAsType(source, R.id.pagerTabStrip, "field 'mPagerTabStrip'", PagerTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.ivMaintainBack = Utils.findRequiredViewAsType(source, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
    target.spinnerOrder = Utils.findRequiredViewAsType(source, R.id.spinnerOrder, "field 'spinnerOrder'", Spinner.class);
  }

  @Override
  public void unbind() {
    BidQuoteOrderListActivity target = this.target;
    // target is nulled before anything else, so any later unbind call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.ivTitleFilter = null;
    target.mTvRight = null;
    target.mPagerTabStrip = null;
    target.mViewPager = null;
    target.ivMaintainBack = null;
    target.spinnerOrder = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivTitleFilterView.setOnClickListener(null);
    ivTitleFilterView = null;
  }
}
