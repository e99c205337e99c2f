/*
 * Connects CarInsuranceActivity's bound fields and click methods to views found under a root view,
 * and undoes that in unbind. The constructor looks up each required view by id and assigns it to
 * the target's field. For the back image and the right-hand title text it also installs click
 * listeners that call reback and goAnnounce. It keeps those two views so that unbind can detach
 * their listeners.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class CarInsuranceActivity_ViewBinding implements Unbinder {
  private CarInsuranceActivity target;

  private View viewMaintainBack;

  private View viewTvRight;

  public CarInsuranceActivity_ViewBinding(CarInsuranceActivity target) {
    // For an activity, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CarInsuranceActivity_ViewBinding(final CarInsuranceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, quoting this description, when the id is absent, so a layout missing
    // any of these ids stops binding.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "field 'ivMaintainBack' and method 'reback'");
    target.ivMaintainBack = Utils.castView(view, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
    viewMaintainBack = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reback();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'goAnnounce'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goAnnounce();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CarInsuranceActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMaintainBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    viewMaintainBack.setOnClickListener(null);
    viewMaintainBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
