/*
 * Connects BidQuoteListActivity's fields and click handlers to views found in a layout, and undoes
 * that in unbind. The constructor looks up each view by id under the given root and casts it into
 * the matching activity field. It also installs debounced click listeners on the four sort tabs
 * and the back icon, which call the activity's handler methods. The clickable views are kept in
 * private fields so unbind can remove their listeners after nulling the activity's fields. unbind
 * works once; a second call throws.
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

public class BidQuoteListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private BidQuoteListActivity target;

  /**
   * These view fields exist only so unbind can detach the click listeners set in the constructor.
   */
  private View tvTabDefView;

  private View tvTabPriceView;

  private View tvTabDistanceView;

  private View tvTabTimeView;

  private View ivMaintainBackView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public BidQuoteListActivity_ViewBinding(BidQuoteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BidQuoteListActivity_ViewBinding(final BidQuoteListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // string is the description used in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.layoutBidQuoteCount = Utils.findRequiredViewAsType(source, R.id.layoutBidQuoteCount, "field 'layoutBidQuoteCount'", RelativeLayout.class);
    target.tvOfferCount = Utils.findRequiredViewAsType(source, R.id.tvOfferCount, "field 'tvOfferCount'", TextView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'mCountDownView'", CountDownView.class);
    // view is reused for each clickable id: it is looked up, cast into the field, remembered for
    // unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tvTabDef, "field 'tvTabDef' and method 'tvTabDefClick'");
    target.tvTabDef = Utils.castView(view, R.id.tvTabDef, "field 'tvTabDef'", TextView.class);
    tvTabDefView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not run
    // the handler twice.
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
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
    // The back icon has a handler but no activity field, so it is only found and never cast.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    ivMaintainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still has a
    // reference.
    BidQuoteListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.layoutBidQuoteCount = null;
    target.tvOfferCount = null;
    target.mCountDownView = null;
    target.tvTabDef = null;
    target.tvTabPrice = null;
    target.tvTabDistance = null;
    target.tvTabTime = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    // Clearing the listeners stops the views holding the anonymous listeners, which capture the
    // activity.
    tvTabDefView.setOnClickListener(null);
    tvTabDefView = null;
    tvTabPriceView.setOnClickListener(null);
    tvTabPriceView = null;
    tvTabDistanceView.setOnClickListener(null);
    tvTabDistanceView = null;
    tvTabTimeView.setOnClickListener(null);
    tvTabTimeView = null;
    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
  }
}
