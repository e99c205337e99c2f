/*
 * Connects BannerActivity's annotated fields and click methods to its layout views. The
 * constructor looks up each required view by id, casts it into the matching field, and attaches a
 * debouncing click listener that calls clickSkipDetail or clickSkipBanner. The views with
 * listeners are kept so unbind can detach them; unbind also nulls the fields and drops the target.
 */
package com.jallalor.bid.activity.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class BannerActivity_ViewBinding implements Unbinder {
  private BannerActivity target;

  private View ivHeadViewListView;
  private View tvTimeBannerView;

  public BannerActivity_ViewBinding(BannerActivity target) {
    // The one-argument form searches the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BannerActivity_ViewBinding(final BannerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.ivHeadViewListBanner, "field 'ivHeadViewList' and method 'clickSkipDetail'");
    target.ivHeadViewList = Utils.castView(view, R.id.ivHeadViewListBanner, "field 'ivHeadViewList'", ImageView.class);
    ivHeadViewListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSkipDetail();
      }
    });
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTimeBanner, "field 'tvTimeBanner' and method 'clickSkipBanner'");
    target.tvTimeBanner = Utils.castView(view, R.id.tvTimeBanner, "field 'tvTimeBanner'", TextView.class);
    tvTimeBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSkipBanner();
      }
    });
  }

  @Override
  public void unbind() {
    BannerActivity target = this.target;
    // A second unbind fails here because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadViewList = null;
    target.layoutLoading = null;
    target.tvTimeBanner = null;

    ivHeadViewListView.setOnClickListener(null);
    ivHeadViewListView = null;
    tvTimeBannerView.setOnClickListener(null);
    tvTimeBannerView = null;
  }
}
