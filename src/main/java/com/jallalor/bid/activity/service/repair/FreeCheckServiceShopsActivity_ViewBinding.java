/*
 * Binds FreeCheckServiceShopsActivity's title and right-hand text, the map image, refresh layout,
 * list, filter view and commit button. Each view is looked up by id under a root and cast to its
 * declared type, failing with an exception naming the field if it is absent or mismatched. Taps on
 * imgRight call mapClick and taps on ivMaintainBack call reBack, both through debouncing
 * listeners. unbind clears every bound field and both listeners, and can run only once.
 */
package com.jallalor.bid.activity.service.repair;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class FreeCheckServiceShopsActivity_ViewBinding implements Unbinder {
  private FreeCheckServiceShopsActivity target;

  private View imgRightView;

  private View ivMaintainBackView;

  public FreeCheckServiceShopsActivity_ViewBinding(FreeCheckServiceShopsActivity target) {
    // The activity form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FreeCheckServiceShopsActivity_ViewBinding(final FreeCheckServiceShopsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // imgRight serves as both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'mapClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapClick();
      }
    });
    // Several fields use names that differ from their ids, such as smoothListView for
    // pullRefreshMainTainService; the id is what the lookup uses.
    target.mJbtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mJbtRefreshLayout'", JbtRefreshLayout.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'smoothListView'", ListView.class);
    target.realFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
    target.bnCommitFreeCheck = Utils.findRequiredViewAsType(source, R.id.bnCommitFreeCheck, "field 'bnCommitFreeCheck'", Button.class);
    // The back view gets only a listener; no field on the target holds it.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    ivMaintainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    FreeCheckServiceShopsActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.imgRight = null;
    target.mJbtRefreshLayout = null;
    target.smoothListView = null;
    target.realFilterView = null;
    target.bnCommitFreeCheck = null;

    imgRightView.setOnClickListener(null);
    imgRightView = null;
    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
  }
}
