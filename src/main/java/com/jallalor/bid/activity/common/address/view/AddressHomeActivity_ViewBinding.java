/*
 * Connects AddressHomeActivity's annotated fields and click methods to views in its layout, then
 * undoes it on unbind. The constructor finds each required view by id under source, assigns it to
 * the target's fields, and attaches click listeners for the back and add buttons. It keeps those
 * two views so unbind can detach their listeners. unbind clears everything and may run only once.
 */
package com.jallalor.bid.activity.common.address.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class AddressHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private AddressHomeActivity target;

  /**
   * Holds the back button so unbind can remove its listener.
   */
  private View view7f090c1f;

  /**
   * Holds the add button so unbind can remove its listener.
   */
  private View view7f0905dc;

  public AddressHomeActivity_ViewBinding(AddressHomeActivity target) {
    // With no root given, the search starts at the window's decor view, which covers the whole
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public AddressHomeActivity_ViewBinding(final AddressHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'rvAddress'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JbtRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    view7f090c1f = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap calls reBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddressAdd, "method 'btnAddressAddClick'");
    view7f0905dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddressAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddressHomeActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.rvAddress = null;
    target.refreshLayout = null;

    // The listeners are removed so the views no longer hold the activity through their anonymous
    // classes.
    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
    view7f0905dc.setOnClickListener(null);
    view7f0905dc = null;
  }
}
