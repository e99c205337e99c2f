/*
 * Binds GoldStoreHomeListFragment's views for a root view the caller supplies, and sends taps on
 * the right title text, the back icon and the search box to the fragment's handlers. It takes no
 * other constructor; the caller passes the root view, and every lookup runs under that view.
 * unbind clears the four view fields and removes all three listeners; a second call to unbind
 * throws.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class GoldStoreHomeListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which marks this binding as already cleared.
   */
  private GoldStoreHomeListFragment target;

  private View tvRightView;

  private View backView;

  private View searchView;

  public GoldStoreHomeListFragment_ViewBinding(final GoldStoreHomeListFragment target,
      View source) {
    this.target = target;

    View view;
    // The tv_right view is both stored in mTvRight and wired to mapClick; the same view is kept in
    // tvRightView so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'mapClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapClick();
      }
    });
    // If the list, the refresh layout or the filter view is missing or has the wrong type,
    // findRequiredViewAsType throws, and the message names the field.
    target.mLvShopList = Utils.findRequiredViewAsType(source, R.id.lvShopList, "field 'mLvShopList'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
    target.mRealFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'mRealFilterView'", FilterView.class);
    // Back and search views are bound only for their clicks, with no fragment field.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'tvSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    GoldStoreHomeListFragment target = this.target;
    // Fails fast when bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.mLvShopList = null;
    target.mRefreshLayout = null;
    target.mRealFilterView = null;

    // Removes the debounced listeners, each of which holds the fragment, then drops the view
    // references.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
