/*
 * Connects UserInfoFragment's fields to views found by id in the given source view, failing
 * through ButterKnife's required lookups when a view is missing or has the wrong type. The four
 * row layouts also get a DebouncingOnClickListener that forwards to onViewClicked. Those row views
 * are kept in fields of their own so unbind can remove the listeners. unbind clears the fragment's
 * fields first and then detaches each listener.
 */
package com.jallalor.cly.module.main.setting.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  private View layoutNameClickView;
  private View layoutGenderClickView;
  private View layoutPhoneClickView;
  private View layoutAddressClickView;

  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'mTvName'", TextView.class);
    // findRequiredView then castView lets the same View be stored both as the fragment's field and
    // as the click view kept here for unbind.
    view = Utils.findRequiredView(source, R.id.layout_Name, "field 'mLayoutName' and method 'onViewClicked'");
    target.mLayoutName = Utils.castView(view, R.id.layout_Name, "field 'mLayoutName'", LinearLayout.class);
    layoutNameClickView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not push two editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on because onViewClicked switches on its id.
        target.onViewClicked(clicked);
      }
    });
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_Gender, "field 'mTvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_Gender, "field 'mLayoutGender' and method 'onViewClicked'");
    target.mLayoutGender = Utils.castView(view, R.id.layout_Gender, "field 'mLayoutGender'", LinearLayout.class);
    layoutGenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_Phone, "field 'mLayoutPhone' and method 'onViewClicked'");
    target.mLayoutPhone = Utils.castView(view, R.id.layout_Phone, "field 'mLayoutPhone'", LinearLayout.class);
    layoutPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_Address, "field 'mLayoutAddress' and method 'onViewClicked'");
    target.mLayoutAddress = Utils.castView(view, R.id.layout_Address, "field 'mLayoutAddress'", LinearLayout.class);
    layoutAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The username text has no click handler; only the four row layouts are clickable.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mTvUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    // Nulling target right after this check makes a second unbind throw instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mLayoutName = null;
    target.mTvGender = null;
    target.mLayoutGender = null;
    target.mTvPhone = null;
    target.mLayoutPhone = null;
    target.mTvAddress = null;
    target.mLayoutAddress = null;
    target.mTvUserName = null;

    // Removing each listener stops the row views from keeping the fragment reachable through the
    // anonymous listeners.
    layoutNameClickView.setOnClickListener(null);
    layoutNameClickView = null;
    layoutGenderClickView.setOnClickListener(null);
    layoutGenderClickView = null;
    layoutPhoneClickView.setOnClickListener(null);
    layoutPhoneClickView = null;
    layoutAddressClickView.setOnClickListener(null);
    layoutAddressClickView = null;
  }
}
