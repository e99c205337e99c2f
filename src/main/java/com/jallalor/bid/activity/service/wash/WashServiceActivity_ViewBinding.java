/*
 * Connects WashServiceActivity's refresh layout, list, filter view, network-error panel and header
 * views to its fields, and hooks five clickable views to its handlers. imgRight is the only view
 * that is both stored on the activity and clickable. The back icon, reload button, hot-notice row
 * and its delete icon are held only as listener owners. unbind nulls the six activity fields,
 * detaches all five listeners, and throws on a repeat call.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class WashServiceActivity_ViewBinding implements Unbinder {
  private WashServiceActivity target;

  /**
   * Each of these five fields is kept only so that unbind can clear its listener.
   */
  private View imgRightView;

  private View mBackView;

  private View mReLoadView;

  private View notifyHotView;

  private View closeHotView;

  public WashServiceActivity_ViewBinding(WashServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WashServiceActivity_ViewBinding(final WashServiceActivity target, View source) {
    this.target = target;

    View view;
    // The custom widget classes are checked on cast, so a layout element of another class under
    // these ids makes binding throw.
    target.mJbtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mJbtRefreshLayout'", JbtRefreshLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.layoutNetError = Utils.findRequiredViewAsType(source, R.id.layoutNetError, "field 'layoutNetError'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'mListView'", ListView.class);
    target.mRealFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'mRealFilterView'", FilterView.class);
    // imgRight is both assigned to the activity and given the record handler, so it is found once
    // and reused for both.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'record'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
    // The reload button is required even though the activity keeps no field for it, so the layout
    // must include tvReLoad.
    view = Utils.findRequiredView(source, R.id.tvReLoad, "method 'tvReLoadClick'");
    mReLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvReLoadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearNotifyHot, "method 'tvHotNotifyClick'");
    notifyHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHotNotifyClick();
      }
    });
    // The delete icon has its own listener, so a tap on it runs tvCloseHotClick rather than
    // tvHotNotifyClick.
    view = Utils.findRequiredView(source, R.id.imgNoticeDelete, "method 'tvCloseHotClick'");
    closeHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCloseHotClick();
      }
    });
  }

  @Override
  public void unbind() {
    WashServiceActivity target = this.target;
    // A null target means unbind already ran, so this call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJbtRefreshLayout = null;
    target.tv_right = null;
    target.layoutNetError = null;
    target.mListView = null;
    target.mRealFilterView = null;
    target.imgRight = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep the
    // anonymous listener, and with it the activity.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mReLoadView.setOnClickListener(null);
    mReLoadView = null;
    notifyHotView.setOnClickListener(null);
    notifyHotView = null;
    closeHotView.setOnClickListener(null);
    closeHotView = null;
  }
}
