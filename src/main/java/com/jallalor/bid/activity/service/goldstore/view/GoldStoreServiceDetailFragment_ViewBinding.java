/*
 * Binds the fragment's view fields to views found under a source view and routes clicks on the
 * title and the commit button to the fragment's reback and clickCommit methods. The constructor
 * does all lookups at once, and unbind reverses them by clearing the fields and listeners. Unbind
 * may run only once per binding.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class GoldStoreServiceDetailFragment_ViewBinding implements Unbinder {
  private GoldStoreServiceDetailFragment target;

  /**
   * Kept only so unbind can detach this view's click listener after the fragment's own field is
   * cleared.
   */
  private View tvTitleNewView;
  private View tvOrderConfimCommitView;

  public GoldStoreServiceDetailFragment_ViewBinding(GoldStoreServiceDetailFragment target,
      View source) {
    this.target = target;

    target.rlActionTitlebarNew = Utils.findRequiredViewAsType(source, R.id.rlActionTitlebarNew, "field 'rlActionTitlebarNew'", RelativeLayout.class);
    target.tvTotalPriceOrderConfirm = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceOrderConfirm, "field 'tvTotalPriceOrderConfirm'", TextView.class);
    target.tvOriPriceOrder = Utils.findRequiredViewAsType(source, R.id.tvOriPriceOrder, "field 'tvOriPriceOrder'", TextView.class);
    View view;
    // The description names both the field and the method, so the error thrown for a missing view
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.tvTitleNew, "field 'tvTitleNew' and method 'reback'");
    target.tvTitleNew = Utils.castView(view, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
    tvTitleNewView = view;
    // A debouncing listener ignores quick repeat clicks, so reback is not called twice for one
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reback();
      }
    });
    target.rlCommitGoldShopSale = Utils.findRequiredViewAsType(source, R.id.rlCommitGoldShopSale, "field 'rlCommitGoldShopSale'", RelativeLayout.class);
    // Not stored in any fragment field, because only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tvOrderConfimCommit, "method 'clickCommit'");
    tvOrderConfimCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickCommit(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GoldStoreServiceDetailFragment target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlActionTitlebarNew = null;
    target.tvTotalPriceOrderConfirm = null;
    target.tvOriPriceOrder = null;
    target.tvTitleNew = null;
    target.rlCommitGoldShopSale = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // callbacks.
    tvTitleNewView.setOnClickListener(null);
    tvTitleNewView = null;
    tvOrderConfimCommitView.setOnClickListener(null);
    tvOrderConfimCommitView = null;
  }
}
