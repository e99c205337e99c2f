/*
 * Assigns the fragment's RecyclerView and refresh layout fields from the given root view, failing
 * if either id is missing, and clears both in unbind. A second unbind throws, because the first
 * one sets target to null.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class CarInsuranceBidRecordFragment_ViewBinding implements Unbinder {
  private CarInsuranceBidRecordFragment target;

  public CarInsuranceBidRecordFragment_ViewBinding(CarInsuranceBidRecordFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CarInsuranceBidRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
