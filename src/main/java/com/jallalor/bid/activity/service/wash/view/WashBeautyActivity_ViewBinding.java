/*
 * Connects the views of the WashBeautyActivity layout to the activity's fields and wires its two
 * click handlers, using ButterKnife's Utils lookups on a root view. The constructor does every
 * lookup at once, so each listed id must exist in the layout with the expected type or
 * construction fails. unbind reverses the work by nulling the fields and detaching the listeners,
 * and it may run only once.
 */
package com.jallalor.bid.activity.service.wash.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.drop.FilterWashBeautyView;

public class WashBeautyActivity_ViewBinding implements Unbinder {
  private WashBeautyActivity target;

  /**
   * Holds the clickable view so unbind can remove its listener; the activity's own imgRight field
   * is cleared separately.
   */
  private View imgRightView;

  private View maintainBackView;

  public WashBeautyActivity_ViewBinding(WashBeautyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WashBeautyActivity_ViewBinding(final WashBeautyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field from the description
    // string, when the id is missing or the view has the wrong type.
    target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
    target.mJbtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayoutBeauty, "field 'mJbtRefreshLayout'", JbtRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listViewBeauty, "field 'mListView'", ListView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvMain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'itemClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while an earlier one is
    // still pending, so a fast double tap reaches itemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.mRealFilterView = Utils.findRequiredViewAsType(source, R.id.filterViewWashBeauty, "field 'mRealFilterView'", FilterWashBeautyView.class);
    // ivMaintainBack has no field on the activity. Only its listener is bound, which is why the
    // view is held only in maintainBackView.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    maintainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    WashBeautyActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSmartC = null;
    target.mJbtRefreshLayout = null;
    target.mListView = null;
    target.tvRight = null;
    target.tvMain = null;
    target.imgRight = null;
    target.mRealFilterView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    maintainBackView.setOnClickListener(null);
    maintainBackView = null;
  }
}
