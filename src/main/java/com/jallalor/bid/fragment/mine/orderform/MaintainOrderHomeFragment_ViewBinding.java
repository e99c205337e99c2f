/*
 * Connects MaintainOrderHomeFragment to its inflated layout: the constructor looks up each
 * required view, casts it into the fragment's field and gives each of the five tabs a debouncing
 * click listener that calls switchTabsClick. unbind undoes this, nulling the fragment's fields and
 * detaching the listeners from the tab views kept here, and may run only once per instance.
 */
package com.jallalor.bid.fragment.mine.orderform;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class MaintainOrderHomeFragment_ViewBinding implements Unbinder {
  private MaintainOrderHomeFragment target;

  /**
   * Tab views kept here so unbind can remove their listeners after the fragment's own fields are
   * nulled.
   */
  private View mTvAllView;
  private View mTvPayedView;
  private View mTvWaitPayView;
  private View mTvCancelView;
  private View mTvFinishView;

  public MaintainOrderHomeFragment_ViewBinding(final MaintainOrderHomeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // renamed or removed tab fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'switchTabsClick'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    mTvAllView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
    // fast double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchTabsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payed, "field 'mTvPayed' and method 'switchTabsClick'");
    target.mTvPayed = Utils.castView(view, R.id.tv_payed, "field 'mTvPayed'", TextView.class);
    mTvPayedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchTabsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'mTvWaitPay' and method 'switchTabsClick'");
    target.mTvWaitPay = Utils.castView(view, R.id.tv_wait_pay, "field 'mTvWaitPay'", TextView.class);
    mTvWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchTabsClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taobao.weex.R.id.tv_cancel, "field 'mTvCancel' and method 'switchTabsClick'");
    target.mTvCancel = Utils.castView(view, com.taobao.weex.R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    mTvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchTabsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'switchTabsClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    mTvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchTabsClick(v);
      }
    });
    // The pager is looked up through com.jallalor.ui.R and cast directly, with no click listener.
    target.mScrollView = Utils.findRequiredViewAsType(source, com.jallalor.ui.R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MaintainOrderHomeFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvAll = null;
    target.mTvPayed = null;
    target.mTvWaitPay = null;
    target.mTvCancel = null;
    target.mTvFinish = null;
    target.mScrollView = null;

    // Listeners are removed so the tab views no longer reach the fragment through switchTabsClick.
    mTvAllView.setOnClickListener(null);
    mTvAllView = null;
    mTvPayedView.setOnClickListener(null);
    mTvPayedView = null;
    mTvWaitPayView.setOnClickListener(null);
    mTvWaitPayView = null;
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
    mTvFinishView.setOnClickListener(null);
    mTvFinishView = null;
  }
}
