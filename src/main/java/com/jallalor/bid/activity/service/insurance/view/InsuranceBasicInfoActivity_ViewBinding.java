/*
 * Binds an InsuranceBasicInfoActivity to its layout through ButterKnife. The constructor looks up
 * each required view under a root and stores the ones the activity keeps as fields. It attaches
 * debounced click listeners that forward to the activity's switchTabs, reback and tvNextClick. The
 * four clickable views are also held here, so that unbind can detach their listeners after
 * clearing the activity's fields; unbind may run only once per binding.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class InsuranceBasicInfoActivity_ViewBinding implements Unbinder {
  private InsuranceBasicInfoActivity target;

  private View view2131301584;

  private View view2131302935;

  private View view2131303847;

  private View view2131304025;

  /**
   * With only the activity given, the window's decor view is the search root, so every id must lie
   * somewhere in the activity's whole view tree.
   */
  public InsuranceBasicInfoActivity_ViewBinding(InsuranceBasicInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceBasicInfoActivity_ViewBinding(final InsuranceBasicInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // Both tab labels route to the same switchTabs handler and pass the clicked view as its
    // argument; the view is also kept in a field so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tvRenewalIB, "field 'tvRenewalIB' and method 'switchTabs'");
    target.tvRenewalIB = Utils.castView(view, R.id.tvRenewalIB, "field 'tvRenewalIB'", TextView.class);
    view2131303847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabs(p0);
      }
    });
    target.mViewRenewalIB = Utils.findRequiredView(source, R.id.viewRenewalIB, "field 'mViewRenewalIB'");
    view = Utils.findRequiredView(source, R.id.tvNewCarIB, "field 'tvNewCarIB' and method 'switchTabs'");
    target.tvNewCarIB = Utils.castView(view, R.id.tvNewCarIB, "field 'tvNewCarIB'", TextView.class);
    view2131302935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabs(p0);
      }
    });
    target.mViewNewCarIB = Utils.findRequiredView(source, R.id.viewNewCarIB, "field 'mViewNewCarIB'");
    target.mViewPagerIB = Utils.findRequiredViewAsType(source, R.id.viewPagerIB, "field 'mViewPagerIB'", NoScrollViewPager.class);
    // The back and next views are bound only for clicks and are not stored on the activity, so
    // they are reached later only through these fields.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    view2131301584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'tvNextClick'");
    view2131304025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceBasicInfoActivity target = this.target;
    // Nulling target before any other step makes a second unbind call fail with this exception
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.tvRenewalIB = null;
    target.mViewRenewalIB = null;
    target.tvNewCarIB = null;
    target.mViewNewCarIB = null;
    target.mViewPagerIB = null;

    view2131303847.setOnClickListener(null);
    view2131303847 = null;
    view2131302935.setOnClickListener(null);
    view2131302935 = null;
    view2131301584.setOnClickListener(null);
    view2131301584 = null;
    view2131304025.setOnClickListener(null);
    view2131304025 = null;
  }
}
