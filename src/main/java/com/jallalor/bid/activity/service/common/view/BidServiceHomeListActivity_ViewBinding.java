/*
 * Binds BidServiceHomeListActivity to its layout. The constructor finds the title, right-hand
 * text, tab strip, pager and create button by id and assigns them to the activity's fields. It
 * attaches debounced listeners that send create-button clicks to creatBidService and back-icon
 * clicks to reBack. The two clicked views are kept here so unbind can detach their listeners.
 * unbind clears the five view fields and both listeners, and throws if it is called again.
 */
package com.jallalor.bid.activity.service.common.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.DragButton;
import com.jallalor.ui.widget.PagerTabStrip;

public class BidServiceHomeListActivity_ViewBinding implements Unbinder {
  private BidServiceHomeListActivity target;

  private View tvCreateOrderBidServiceView;
  private View ivMaintainBackView;

  public BidServiceHomeListActivity_ViewBinding(BidServiceHomeListActivity target) {
    // Searches from the window's decor view, so setContentView must have run first; the activity
    // calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  public BidServiceHomeListActivity_ViewBinding(final BidServiceHomeListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mPagerTabStrip = Utils.findRequiredViewAsType(source, R.id.pagerTabStrip, "field 'mPagerTabStrip'", PagerTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both the field and the click handler; castView then requires the view to
    // be a DragButton.
    view = Utils.findRequiredView(source, R.id.tvCreateOrderBidService, "field 'tvCreateOrderBidService' and method 'creatBidService'");
    target.tvCreateOrderBidService = Utils.castView(view, R.id.tvCreateOrderBidService, "field 'tvCreateOrderBidService'", DragButton.class);
    tvCreateOrderBidServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.creatBidService();
      }
    });
    // The back icon is bound only to a method, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    ivMaintainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    BidServiceHomeListActivity target = this.target;
    // Nulling target just after this check makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mPagerTabStrip = null;
    target.mViewPager = null;
    target.tvCreateOrderBidService = null;

    tvCreateOrderBidServiceView.setOnClickListener(null);
    tvCreateOrderBidServiceView = null;
    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
  }
}
