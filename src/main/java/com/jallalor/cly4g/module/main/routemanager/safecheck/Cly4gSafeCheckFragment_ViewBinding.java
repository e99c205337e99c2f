/*
 * Butter Knife binding for the safe-check fragment. The constructor looks up nine views in the
 * inflated source, assigns them to the fragment's fields and attaches debouncing click listeners
 * to the three tab layouts, each forwarding to onViewClicked. unbind reverses this by nulling the
 * fields and detaching the listeners. It may run only once per binding.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class Cly4gSafeCheckFragment_ViewBinding implements Unbinder {
  private Cly4gSafeCheckFragment target;

  /**
   * Keeps the linear_check_today layout so that unbind can detach its click listener; the two
   * fields below do the same for the other two tabs.
   */
  private View view7f090e9b;

  private View view7f090e9c;

  private View view7f090e99;

  @UiThread
  public Cly4gSafeCheckFragment_ViewBinding(final Cly4gSafeCheckFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field it was meant for.
    target.mImageViewRealCheck = Utils.findRequiredViewAsType(source, R.id.imageView_check_today, "field 'mImageViewRealCheck'", ImageView.class);
    target.mImageViewAllCheck = Utils.findRequiredViewAsType(source, R.id.imageView_check_total, "field 'mImageViewAllCheck'", ImageView.class);
    target.mImageViewCustomCheck = Utils.findRequiredViewAsType(source, R.id.imageView_check_custom, "field 'mImageViewCustomCheck'", ImageView.class);
    target.mTextViewReal = Utils.findRequiredViewAsType(source, R.id.tv_check_today, "field 'mTextViewReal'", TextView.class);
    target.mTextViewAll = Utils.findRequiredViewAsType(source, R.id.tv_check_total, "field 'mTextViewAll'", TextView.class);
    target.mTextViewCustom = Utils.findRequiredViewAsType(source, R.id.tv_check_custom, "field 'mTextViewCustom'", TextView.class);
    // The lookup and the cast are split because the same view is both a field and a click target,
    // and the click target must also be kept for unbind.
    view = Utils.findRequiredView(source, R.id.linear_check_today, "field 'mLayoutReal' and method 'onViewClicked'");
    target.mLayoutReal = Utils.castView(view, R.id.linear_check_today, "field 'mLayoutReal'", LinearLayout.class);
    view7f090e9b = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the clicked view,
    // whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_check_total, "field 'mLayoutAll' and method 'onViewClicked'");
    target.mLayoutAll = Utils.castView(view, R.id.linear_check_total, "field 'mLayoutAll'", LinearLayout.class);
    view7f090e9c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_check_custom, "field 'mLayoutCustom' and method 'onViewClicked'");
    target.mLayoutCustom = Utils.castView(view, R.id.linear_check_custom, "field 'mLayoutCustom'", LinearLayout.class);
    view7f090e99 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Cly4gSafeCheckFragment target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a call that fails partway still counts as cleared.
    this.target = null;

    target.mImageViewRealCheck = null;
    target.mImageViewAllCheck = null;
    target.mImageViewCustomCheck = null;
    target.mTextViewReal = null;
    target.mTextViewAll = null;
    target.mTextViewCustom = null;
    target.mLayoutReal = null;
    target.mLayoutAll = null;
    target.mLayoutCustom = null;

    // Removing the listeners drops the views' references to the fragment that the anonymous
    // listeners capture.
    view7f090e9b.setOnClickListener(null);
    view7f090e9b = null;
    view7f090e9c.setOnClickListener(null);
    view7f090e9c = null;
    view7f090e99.setOnClickListener(null);
    view7f090e99 = null;
  }
}
