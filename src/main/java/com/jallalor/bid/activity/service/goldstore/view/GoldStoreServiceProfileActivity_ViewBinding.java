/*
 * Connects the activity's annotated fields and click methods to views under a root view, and
 * undoes that in unbind. The single-argument constructor uses the window's decor view as that
 * root. Each required lookup fails with an error naming the field or method if the id is missing
 * or has the wrong type. Both click listeners extend DebouncingOnClickListener, so rapid repeat
 * clicks are dropped.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;

public class GoldStoreServiceProfileActivity_ViewBinding implements Unbinder {
  private GoldStoreServiceProfileActivity target;

  /**
   * Kept so that unbind can detach the click listener; tvOrderConfimCommit has no field on the
   * activity.
   */
  private View tvTitleNewView;

  private View tvOrderConfimCommitView;

  @UiThread
  public GoldStoreServiceProfileActivity_ViewBinding(GoldStoreServiceProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldStoreServiceProfileActivity_ViewBinding(final GoldStoreServiceProfileActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.tvTitleNew, "field 'tvTitleNew' and method 'reback'");
    target.tvTitleNew = Utils.castView(view, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
    tvTitleNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
    target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
    target.recyGoldShopDetailEva = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'recyGoldShopDetailEva'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JbtRefreshLayout.class);
    target.tvTotalPriceOrderConfirm = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceOrderConfirm, "field 'tvTotalPriceOrderConfirm'", TextView.class);
    target.tvVipStateProDetail = Utils.findRequiredViewAsType(source, R.id.tvVipStateProDetail, "field 'tvVipStateProDetail'", TextView.class);
    target.tvOriPriceOrder = Utils.findRequiredViewAsType(source, R.id.tvOriPriceOrder, "field 'tvOriPriceOrder'", TextView.class);
    target.rlCommitGoldShopSale = Utils.findRequiredViewAsType(source, R.id.rlCommitGoldShopSale, "field 'rlCommitGoldShopSale'", RelativeLayout.class);
    // This view only carries a click handler to clickCommit; nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tvOrderConfimCommit, "method 'clickCommit'");
    tvOrderConfimCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldStoreServiceProfileActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleNew = null;
    target.layoutSmartC = null;
    target.recyGoldShopDetailEva = null;
    target.refreshLayout = null;
    target.tvTotalPriceOrderConfirm = null;
    target.tvVipStateProDetail = null;
    target.tvOriPriceOrder = null;
    target.rlCommitGoldShopSale = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    tvTitleNewView.setOnClickListener(null);
    tvTitleNewView = null;
    tvOrderConfimCommitView.setOnClickListener(null);
    tvOrderConfimCommitView = null;
  }
}
