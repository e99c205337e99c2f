/*
 * Binds the WashBeautyMapActivity layout to the activity. Thirteen view fields are filled from a
 * root view, and five views get a click listener that calls the same itemClick method with the
 * clicked view. Because all five share one handler, the view passed in is what distinguishes them.
 * Lookups run in the constructor, so a missing id or wrong view type fails construction. unbind
 * nulls the fields and listeners and may be called only once.
 */
package com.jallalor.bid.activity.service.wash.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.WrapContentHeightViewPager;

public class WashBeautyMapActivity_ViewBinding implements Unbinder {
  private WashBeautyMapActivity target;

  /**
   * These five View fields keep the clickable views so unbind can clear their listeners. Two of
   * them, ibLocationGoldMapView and ibListGoldMapNewView, have no matching field on the activity.
   */
  private View tvTitleNewView;

  private View tvBeautyMapSearchView;

  private View tvCityBMView;

  private View ibLocationGoldMapView;

  private View ibListGoldMapNewView;

  public WashBeautyMapActivity_ViewBinding(WashBeautyMapActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public WashBeautyMapActivity_ViewBinding(final WashBeautyMapActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // absent or the view is not of the given class; for example, this view must be a MapView.
    target.mapViewGoldMap = Utils.findRequiredViewAsType(source, R.id.mapViewGoldMap, "field 'mapViewGoldMap'", MapView.class);
    target.vpItemGoldMapBM = Utils.findRequiredViewAsType(source, R.id.vpItemGoldMapBM, "field 'vpItemGoldMapBM'", WrapContentHeightViewPager.class);
    target.recyclerWashMapBeauty = Utils.findRequiredViewAsType(source, R.id.recyclerWashMapBeauty, "field 'recyclerWashMapBeauty'", RecyclerView.class);
    target.etBeautyMapSearch = Utils.findRequiredViewAsType(source, R.id.etBeautyMapSearch, "field 'etBeautyMapSearch'", EditText.class);
    target.rlActionTitlebarNew = Utils.findRequiredViewAsType(source, R.id.rlActionTitlebarNew, "field 'rlActionTitlebarNew'", RelativeLayout.class);
    target.tvTotalPriceOrderConfirm = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceOrderConfirm, "field 'tvTotalPriceOrderConfirm'", TextView.class);
    target.tvOriPriceOrder = Utils.findRequiredViewAsType(source, R.id.tvOriPriceOrder, "field 'tvOriPriceOrder'", TextView.class);
    // tvTitleNew is both stored on the activity and given a listener. The same view is therefore
    // kept twice: in the activity field for the screen's own use, and in tvTitleNewView for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tvTitleNew, "field 'tvTitleNew' and method 'itemClick'");
    target.tvTitleNew = Utils.castView(view, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
    tvTitleNewView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // rapid taps call itemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.rlCommitGoldShopSale = Utils.findRequiredViewAsType(source, R.id.rlCommitGoldShopSale, "field 'rlCommitGoldShopSale'", RelativeLayout.class);
    target.linearMapSearch = Utils.findRequiredViewAsType(source, R.id.linearMapSearch, "field 'linearMapSearch'", LinearLayout.class);
    target.linearPl = Utils.findRequiredViewAsType(source, R.id.linearPl, "field 'linearPl'", LinearLayout.class);
    // The search trigger follows the same pattern: an activity field plus a listener routed to
    // itemClick.
    view = Utils.findRequiredView(source, R.id.tvBeautyMapSearch, "field 'tvBeautyMapSearch' and method 'itemClick'");
    target.tvBeautyMapSearch = Utils.castView(view, R.id.tvBeautyMapSearch, "field 'tvBeautyMapSearch'", TextView.class);
    tvBeautyMapSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // The city view is handled the same way, and its clicks also land in itemClick.
    view = Utils.findRequiredView(source, R.id.tvCityBM, "field 'tvCityBM' and method 'itemClick'");
    target.tvCityBM = Utils.castView(view, R.id.tvCityBM, "field 'tvCityBM'", TextView.class);
    tvCityBMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // ibLocationGoldMap and ibListGoldMapNew are looked up only to attach itemClick; no cast is
    // needed because no typed field receives them.
    view = Utils.findRequiredView(source, R.id.ibLocationGoldMap, "method 'itemClick'");
    ibLocationGoldMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibListGoldMapNew, "method 'itemClick'");
    ibListGoldMapNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WashBeautyMapActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released together with the layout.
    target.mapViewGoldMap = null;
    target.vpItemGoldMapBM = null;
    target.recyclerWashMapBeauty = null;
    target.etBeautyMapSearch = null;
    target.rlActionTitlebarNew = null;
    target.tvTotalPriceOrderConfirm = null;
    target.tvOriPriceOrder = null;
    target.tvTitleNew = null;
    target.rlCommitGoldShopSale = null;
    target.linearMapSearch = null;
    target.linearPl = null;
    target.tvBeautyMapSearch = null;
    target.tvCityBM = null;

    // Each listener captures target, so clearing the listeners together with the view references
    // releases the activity from these views.
    tvTitleNewView.setOnClickListener(null);
    tvTitleNewView = null;
    tvBeautyMapSearchView.setOnClickListener(null);
    tvBeautyMapSearchView = null;
    tvCityBMView.setOnClickListener(null);
    tvCityBMView = null;
    ibLocationGoldMapView.setOnClickListener(null);
    ibLocationGoldMapView = null;
    ibListGoldMapNewView.setOnClickListener(null);
    ibListGoldMapNewView = null;
  }
}
