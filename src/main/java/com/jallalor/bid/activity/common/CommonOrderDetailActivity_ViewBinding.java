/*
 * Connects CommonOrderDetailActivity to its layout. Each view is found by id under a source view,
 * cast where a typed field needs it, and stored in the activity's package-visible fields. Click
 * listeners route taps to the activity: both tab labels call switchTabs(View), and the back icon
 * calls reback. The clicked views are kept in this object so unbind can detach their listeners and
 * release every reference; unbind works only once.
 */
package com.jallalor.bid.activity.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class CommonOrderDetailActivity_ViewBinding implements Unbinder {
  private CommonOrderDetailActivity target;

  private View detailTabView;

  private View shopsInfoTabView;

  private View backView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public CommonOrderDetailActivity_ViewBinding(CommonOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonOrderDetailActivity_ViewBinding(final CommonOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the given field and method when the id is
    // absent, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
    target.mTvMainTainTitleDetail = Utils.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'", TextView.class);
    detailTabView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap does not run
    // switchTabs twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabs(p0);
      }
    });
    target.mViewOrderForm = Utils.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
    view = Utils.findRequiredView(source, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo' and method 'switchTabs'");
    target.mTvMainTainTitleShopsInfo = Utils.castView(view, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo'", TextView.class);
    shopsInfoTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabs(p0);
      }
    });
    target.mViewShopsInfoMine = Utils.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
    target.mLinearOrderRight = Utils.findRequiredViewAsType(source, R.id.linearOrderRight, "field 'mLinearOrderRight'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
  }

  @Override
  public void unbind() {
    CommonOrderDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target is already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMainTainTitleDetail = null;
    target.mViewOrderForm = null;
    target.mTvMainTainTitleShopsInfo = null;
    target.mViewShopsInfoMine = null;
    target.mLinearOrderRight = null;
    target.mScrollView = null;

    detailTabView.setOnClickListener(null);
    detailTabView = null;
    shopsInfoTabView.setOnClickListener(null);
    shopsInfoTabView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
