/*
 * Connects a FreeDetectionHomeActivity to its window by finding required views by id, storing them
 * in the activity's fields and wiring four click handlers. Three of those views are also fields;
 * the back button is only a handler. Each clickable view is also kept here, so unbind can detach
 * its listener after the activity's fields are nulled. The target is cleared first, so unbind
 * works once and throws on any further call.
 */
package com.jallalor.bid.activity.service.freedetection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class FreeDetectionHomeActivity_ViewBinding implements Unbinder {
  private FreeDetectionHomeActivity target;

  /**
   * These four views are kept only so unbind can remove the listeners set in the constructor.
   */
  private View tvStoreClickView;
  private View tvRightClickView;
  private View tvMyselfClickView;
  private View ivMaintainBackClickView;

  public FreeDetectionHomeActivity_ViewBinding(FreeDetectionHomeActivity target) {
    // With no source given, the search covers the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FreeDetectionHomeActivity_ViewBinding(final FreeDetectionHomeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and its handler. If the id is missing, the error names
    // both.
    view = Utils.findRequiredView(source, R.id.tvStore, "field 'mTvStore' and method 'tvStoreClick'");
    target.mTvStore = Utils.castView(view, R.id.tvStore, "field 'mTvStore'", TextView.class);
    tvStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvStoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'mapClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", ImageView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapClick();
      }
    });
    // The indicator views are stored as plain View, so no cast is applied.
    target.mViewtvStore = Utils.findRequiredView(source, R.id.viewtvStore, "field 'mViewtvStore'");
    view = Utils.findRequiredView(source, R.id.tvMyself, "field 'mTvMyself' and method 'tvMyselfClick'");
    target.mTvMyself = Utils.castView(view, R.id.tvMyself, "field 'mTvMyself'", TextView.class);
    tvMyselfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvMyselfClick();
      }
    });
    target.mViewtvMyself = Utils.findRequiredView(source, R.id.viewtvMyself, "field 'mViewtvMyself'");
    // The pager is found under the id viwePager, spelled as in the layout resources.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.viwePager, "field 'mScrollView'", NoScrollViewPager.class);
    // The back button gets only a handler that calls reback; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    ivMaintainBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
  }

  @Override
  public void unbind() {
    FreeDetectionHomeActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStore = null;
    target.tv_right = null;
    target.mViewtvStore = null;
    target.mTvMyself = null;
    target.mViewtvMyself = null;
    target.mScrollView = null;

    // Each stored view loses its listener and is then dropped, so taps after unbind no longer
    // reach the activity.
    tvStoreClickView.setOnClickListener(null);
    tvStoreClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    tvMyselfClickView.setOnClickListener(null);
    tvMyselfClickView = null;
    ivMaintainBackClickView.setOnClickListener(null);
    ivMaintainBackClickView = null;
  }
}
