/*
 * Performs the same lookup-and-bind work for BidQuoteListFragment, searching a root view supplied
 * by the caller, and reverses it in unbind. It binds the quote-count and action-bar layouts, the
 * offer count, the countdown view, the recycler view and the refresh layout. It also wires
 * debounced click listeners from the four sort tabs to the fragment's handlers. There is no
 * back-icon handler and no title fields here. The four clickable views are stored privately so
 * unbind can strip their listeners, and a second unbind throws.
 */
package com.jallalor.bid.activity.service.common.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.ui.widget.CountDownView;

public class BidQuoteListFragment_ViewBinding implements Unbinder {
  private BidQuoteListFragment target;

  private View tvTabDefView;

  private View tvTabPriceView;

  private View tvTabDistanceView;

  private View tvTabTimeView;

  /**
   * The caller supplies the root view; every id below must exist in it, or the lookup throws.
   */
  public BidQuoteListFragment_ViewBinding(final BidQuoteListFragment target, View source) {
    this.target = target;

    target.layoutBidQuoteCount = Utils.findRequiredViewAsType(source, R.id.layoutBidQuoteCount, "field 'layoutBidQuoteCount'", RelativeLayout.class);
    target.layoutActionBar = Utils.findRequiredViewAsType(source, R.id.layoutActionBar, "field 'layoutActionBar'", RelativeLayout.class);
    target.tvOfferCount = Utils.findRequiredViewAsType(source, R.id.tvOfferCount, "field 'tvOfferCount'", TextView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'mCountDownView'", CountDownView.class);
    // Each tab id feeds both a field and a handler method, using the same view instance for both.
    View view;
    view = Utils.findRequiredView(source, R.id.tvTabDef, "field 'tvTabDef' and method 'tvTabDefClick'");
    target.tvTabDef = Utils.castView(view, R.id.tvTabDef, "field 'tvTabDef'", TextView.class);
    tvTabDefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTabDefClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabPrice, "field 'tvTabPrice' and method 'tvPriceClick'");
    target.tvTabPrice = Utils.castView(view, R.id.tvTabPrice, "field 'tvTabPrice'", TextView.class);
    tvTabPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPriceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabDistance, "field 'tvTabDistance' and method 'tvDistanceClick'");
    target.tvTabDistance = Utils.castView(view, R.id.tvTabDistance, "field 'tvTabDistance'", TextView.class);
    tvTabDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDistanceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabTime, "field 'tvTabTime' and method 'tvTabTimeClick'");
    target.tvTabTime = Utils.castView(view, R.id.tvTabTime, "field 'tvTabTime'", TextView.class);
    tvTabTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTabTimeClick();
      }
    });
    // A missing id throws at the point it is looked up, so fields bound after it, such as these
    // two, stay unset.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BidQuoteListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target here makes any later unbind call hit the guard above.
    this.target = null;

    target.layoutBidQuoteCount = null;
    target.layoutActionBar = null;
    target.tvOfferCount = null;
    target.mCountDownView = null;
    target.tvTabDef = null;
    target.tvTabPrice = null;
    target.tvTabDistance = null;
    target.tvTabTime = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    // Listener removal uses the private copies rather than the fragment fields, which were already
    // nulled above.
    tvTabDefView.setOnClickListener(null);
    tvTabDefView = null;
    tvTabPriceView.setOnClickListener(null);
    tvTabPriceView = null;
    tvTabDistanceView.setOnClickListener(null);
    tvTabDistanceView = null;
    tvTabTimeView.setOnClickListener(null);
    tvTabTimeView = null;
  }
}
