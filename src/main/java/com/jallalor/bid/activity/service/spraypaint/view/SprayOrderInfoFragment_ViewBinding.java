/*
 * Connects SprayOrderInfoFragment's annotated fields and click handlers to the views in a given
 * root view. The constructor finds each view by id, casts it to the field's type and assigns it to
 * the fragment. It also attaches debounced click listeners for navigation, phone, delete and the
 * right-hand button. unbind clears every field and listener, and can run only once per instance.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoPaddingTextView;

public class SprayOrderInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how it detects a second call.
   */
  private SprayOrderInfoFragment target;

  /**
   * Click-bearing views kept so unbind can remove their listeners after the fragment's fields are
   * cleared.
   */
  private View view7f091db8;

  private View view7f091dc6;

  private View view7f091dbf;

  private View view7f091dde;

  public SprayOrderInfoFragment_ViewBinding(final SprayOrderInfoFragment target, View source) {
    this.target = target;

    // A required lookup fails if the layout lacks the id, so the layout and these ids must change
    // together.
    target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'mTvNavigation' and method 'navigationClick'");
    target.mTvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'mTvNavigation'", TextView.class);
    view7f091db8 = view;
    // The debouncing listener ignores rapid repeat taps before calling the fragment's handler, so
    // one action does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'phoneClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view7f091dc6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_delete, "field 'mTvOrderDelete' and method 'orderDeleteClick'");
    target.mTvOrderDelete = Utils.castView(view, R.id.tv_order_delete, "field 'mTvOrderDelete'", TextView.class);
    view7f091dbf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'tvRightClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view7f091dde = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRightClick();
      }
    });
    target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'mTvOrderState'", NoPaddingTextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'mTvOrderNum'", NoPaddingTextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'mTvCreateTime'", NoPaddingTextView.class);
    target.mTvArriveTime = Utils.findRequiredViewAsType(source, R.id.tvArriveTime, "field 'mTvArriveTime'", NoPaddingTextView.class);
    target.mTvPlate = Utils.findRequiredViewAsType(source, R.id.tvPlate, "field 'mTvPlate'", NoPaddingTextView.class);
    target.mTvVehicle = Utils.findRequiredViewAsType(source, R.id.tvVehicle, "field 'mTvVehicle'", NoPaddingTextView.class);
    target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'mTvMileage'", NoPaddingTextView.class);
    target.mLabelTitle = Utils.findRequiredViewAsType(source, R.id.labelTitle, "field 'mLabelTitle'", NoPaddingTextView.class);
    target.mTvItemCount = Utils.findRequiredViewAsType(source, R.id.tvItemCount, "field 'mTvItemCount'", NoPaddingTextView.class);
    target.mRecyclerItems = Utils.findRequiredViewAsType(source, R.id.recyclerItems, "field 'mRecyclerItems'", RecyclerView.class);
    target.mTvPriceReal = Utils.findRequiredViewAsType(source, R.id.tvPriceReal, "field 'mTvPriceReal'", TextView.class);
    target.mTvPriceOrg = Utils.findRequiredViewAsType(source, R.id.tvPriceOrg, "field 'mTvPriceOrg'", TextView.class);
  }

  @Override
  public void unbind() {
    SprayOrderInfoFragment target = this.target;
    // A second unbind throws instead of passing silently, which is why the fragment sets its
    // unbinder to null after using it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTemp = null;
    target.mTvNavigation = null;
    target.mTvPhone = null;
    target.mTvOrderDelete = null;
    target.mTvRight = null;
    target.mTvOrderState = null;
    target.mTvOrderNum = null;
    target.mTvCreateTime = null;
    target.mTvArriveTime = null;
    target.mTvPlate = null;
    target.mTvVehicle = null;
    target.mTvMileage = null;
    target.mLabelTitle = null;
    target.mTvItemCount = null;
    target.mRecyclerItems = null;
    target.mTvPriceReal = null;
    target.mTvPriceOrg = null;

    // Listeners are detached so the views no longer call into the fragment after unbinding.
    view7f091db8.setOnClickListener(null);
    view7f091db8 = null;
    view7f091dc6.setOnClickListener(null);
    view7f091dc6 = null;
    view7f091dbf.setOnClickListener(null);
    view7f091dbf = null;
    view7f091dde.setOnClickListener(null);
    view7f091dde = null;
  }
}
