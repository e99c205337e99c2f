/*
 * Binds SprayShopActivity's list, refresh, filter, title and notice views into the activity's
 * fields. It wires three clickable areas to the activity's handlers: tapping the hot notice,
 * closing it, and the right-hand record action. Views that carry a listener are also kept in this
 * object's fields so unbind can detach them. unbind nulls the activity's fields and those
 * listeners and may run only once.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class SprayShopActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; null after unbind, which makes a second unbind throw.
   */
  private SprayShopActivity target;

  /**
   * Kept separately from the activity's fields so unbind can remove the listener even though the
   * activity field is nulled first.
   */
  private View mLinearNotifyHotView;

  private View mImgNoticeDeleteView;

  private View mLinearMaintainRightView;

  /**
   * Uses the window's decor view as the search root; any id missing from the current view tree
   * makes construction throw.
   */
  public SprayShopActivity_ViewBinding(SprayShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SprayShopActivity_ViewBinding(final SprayShopActivity target, View source) {
    this.target = target;

    View view;
    // The field smoothListView is bound to the id pullRefreshMainTainService, so renaming either
    // side means updating this lookup.
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'smoothListView'", ListView.class);
    target.layoutNetError = Utils.findRequiredViewAsType(source, R.id.layoutNetError, "field 'layoutNetError'", RelativeLayout.class);
    target.realFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
    target.prlRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'prlRefresh'", JbtRefreshLayout.class);
    target.tvMainTainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTainTitle, "field 'tvMainTainTitle'", TextView.class);
    target.ivMaintainBack = Utils.findRequiredViewAsType(source, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
    // The hot-notice row and its delete icon have separate handlers: a tap on the row calls
    // tvHotNotifyClick, and a tap on the icon calls tvCloseHotClick.
    view = Utils.findRequiredView(source, R.id.linearNotifyHot, "field 'linearNotifyHot' and method 'tvHotNotifyClick'");
    target.linearNotifyHot = Utils.castView(view, R.id.linearNotifyHot, "field 'linearNotifyHot'", LinearLayout.class);
    mLinearNotifyHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHotNotifyClick();
      }
    });
    target.layoutHotNotice = Utils.findRequiredViewAsType(source, R.id.layoutHotNotice, "field 'layoutHotNotice'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imgNoticeDelete, "field 'imgNoticeDelete' and method 'tvCloseHotClick'");
    target.imgNoticeDelete = Utils.castView(view, R.id.imgNoticeDelete, "field 'imgNoticeDelete'", ImageView.class);
    mImgNoticeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCloseHotClick();
      }
    });
    target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tvHotValue, "field 'tvHotValue'", TextView.class);
    target.ivMaintainRight = Utils.findRequiredViewAsType(source, R.id.ivMaintainRight, "field 'ivMaintainRight'", ImageView.class);
    // This view has no activity field; only its click handler is bound, so unbind just removes the
    // listener and has no activity field to clear.
    view = Utils.findRequiredView(source, R.id.linearMaintainRight, "method 'record'");
    mLinearMaintainRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
  }

  @Override
  public void unbind() {
    SprayShopActivity target = this.target;
    // Throws if bindings were already cleared, so teardown must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothListView = null;
    target.layoutNetError = null;
    target.realFilterView = null;
    target.prlRefresh = null;
    target.tvMainTainTitle = null;
    target.ivMaintainBack = null;
    target.linearNotifyHot = null;
    target.layoutHotNotice = null;
    target.imgNoticeDelete = null;
    target.tvHotValue = null;
    target.ivMaintainRight = null;

    // Clearing the listeners releases the anonymous classes that capture the activity.
    mLinearNotifyHotView.setOnClickListener(null);
    mLinearNotifyHotView = null;
    mImgNoticeDeleteView.setOnClickListener(null);
    mImgNoticeDeleteView = null;
    mLinearMaintainRightView.setOnClickListener(null);
    mLinearMaintainRightView = null;
  }
}
