/*
 * Connects WashOrderListActivity's views to its fields and click handlers, and later undoes that
 * wiring. The constructor finds each view by id under a source view and stores it on the activity.
 * For each clickable view it also keeps its own reference, so unbind can detach the listener
 * later. The back icon calls reback. The five tab labels all call switchTabsClick with the tapped
 * view, so that method must tell the tabs apart by the view it receives. unbind may run only once,
 * because a second call throws.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class WashOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private WashOrderListActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after it has nulled those fields.
   */
  private View mBackView;

  private View mAllView;

  private View mPayedView;

  private View mWaitPayView;

  private View cancelView;

  private View finishView;

  public WashOrderListActivity_ViewBinding(WashOrderListActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public WashOrderListActivity_ViewBinding(final WashOrderListActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing, so a missing
    // view fails here at bind time instead of later as a null field.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "field 'mIvMaintainBack' and method 'reback'");
    target.mIvMaintainBack = Utils.castView(view, R.id.ivMaintainBack, "field 'mIvMaintainBack'", ImageView.class);
    mBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap runs reback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'switchTabsClick'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    mAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed on, because all five tabs share this one handler.
        target.switchTabsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payed, "field 'mTvPayed' and method 'switchTabsClick'");
    target.mTvPayed = Utils.castView(view, R.id.tv_payed, "field 'mTvPayed'", TextView.class);
    mPayedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'mTvWaitPay' and method 'switchTabsClick'");
    target.mTvWaitPay = Utils.castView(view, R.id.tv_wait_pay, "field 'mTvWaitPay'", TextView.class);
    mWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'switchTabsClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'switchTabsClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabsClick(p0);
      }
    });
    // castView and findRequiredViewAsType check the view's class, so a different widget under this
    // id makes binding throw.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    WashOrderListActivity target = this.target;
    // A second unbind finds target already null and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMaintainBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvAll = null;
    target.mTvPayed = null;
    target.mTvWaitPay = null;
    target.mTvCancel = null;
    target.mTvFinish = null;
    target.mScrollView = null;

    // Clearing the listeners drops the view's reference to the anonymous listeners, and those
    // listeners capture the activity.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mAllView.setOnClickListener(null);
    mAllView = null;
    mPayedView.setOnClickListener(null);
    mPayedView = null;
    mWaitPayView.setOnClickListener(null);
    mWaitPayView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
