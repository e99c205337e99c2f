/*
 * Binds the technician home list activity's views from a root view into its fields, and sends taps
 * on the search text, the right-hand text and the back image to the activity's handlers. unbind()
 * undoes this. It may run only once after construction, because a second call finds target null
 * and throws. Each clickable view is also kept in its own field so that unbind can detach its
 * listener after the activity's fields are cleared.
 */
package com.jallalor.bid.activity.service.technician;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class TechnicianHomeListActivity_ViewBinding implements Unbinder {
  private TechnicianHomeListActivity target;

  private View view2131231533;

  private View view2131231536;

  private View view2131231173;

  /**
   * The window's decor view is the lookup root, so the activity's content view must already be set
   * or every required lookup fails.
   */
  public TechnicianHomeListActivity_ViewBinding(TechnicianHomeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TechnicianHomeListActivity_ViewBinding(final TechnicianHomeListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string only
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'mTvSearch' and method 'tvSearchClick'");
    target.mTvSearch = Utils.castView(view, R.id.tvSearch, "field 'mTvSearch'", TextView.class);
    view2131231533 = view;
    // The debouncing listener collapses rapid repeated taps, so tvSearchClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'mapClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131231536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "field 'ivMaintainBack' and method 'reback'");
    target.ivMaintainBack = Utils.castView(view, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
    view2131231173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
    // These three views have no click handler, so a typed lookup is enough and no view field is
    // kept for them.
    target.mLvTechnician = Utils.findRequiredViewAsType(source, R.id.lvShopList, "field 'mLvTechnician'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
    target.mRealFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'mRealFilterView'", FilterView.class);
  }

  @Override
  public void unbind() {
    TechnicianHomeListActivity target = this.target;
    // Reading target into a local first lets a second unbind fail here with a clear message
    // instead of on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mTvRight = null;
    target.ivMaintainBack = null;
    target.mLvTechnician = null;
    target.mRefreshLayout = null;
    target.mRealFilterView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
    view2131231536.setOnClickListener(null);
    view2131231536 = null;
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
  }
}
