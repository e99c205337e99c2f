/*
 * Butter Knife binding for SafeCheckFragment: the constructor looks up the three tab icons, three
 * labels and three tab layouts in the given root, failing if any is missing or of the wrong type.
 * Each layout also gets a debouncing click listener that forwards the clicked view to
 * onViewClicked, and is kept in a field so unbind can detach that listener after nulling every
 * bound field.
 */
package com.jallalor.cly.module.main.safecheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class SafeCheckFragment_ViewBinding implements Unbinder {
  private SafeCheckFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment's own field is nulled there first.
   */
  private View realLayoutView;

  private View allLayoutView;

  private View customLayoutView;

  public SafeCheckFragment_ViewBinding(final SafeCheckFragment target, View source) {
    this.target = target;

    View view;
    target.mImageViewRealCheck = Utils.findRequiredViewAsType(source, R.id.imageView_check_today, "field 'mImageViewRealCheck'", ImageView.class);
    target.mImageViewAllCheck = Utils.findRequiredViewAsType(source, R.id.imageView_check_total, "field 'mImageViewAllCheck'", ImageView.class);
    target.mImageViewCustomCheck = Utils.findRequiredViewAsType(source, R.id.imageView_check_custom, "field 'mImageViewCustomCheck'", ImageView.class);
    target.mTextViewReal = Utils.findRequiredViewAsType(source, R.id.tv_check_today, "field 'mTextViewReal'", TextView.class);
    target.mTextViewAll = Utils.findRequiredViewAsType(source, R.id.tv_check_total, "field 'mTextViewAll'", TextView.class);
    target.mTextViewCustom = Utils.findRequiredViewAsType(source, R.id.tv_check_custom, "field 'mTextViewCustom'", TextView.class);
    // The view is fetched once and used for both the field and the click listener, so one lookup
    // serves both bindings.
    view = Utils.findRequiredView(source, R.id.linear_check_today, "field 'mLayoutReal' and method 'onViewClicked'");
    target.mLayoutReal = Utils.castView(view, R.id.linear_check_today, "field 'mLayoutReal'", LinearLayout.class);
    realLayoutView = view;
    // Debouncing drops a click that arrives while a previous one is still being handled; passing
    // p0 lets onViewClicked branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_check_total, "field 'mLayoutAll' and method 'onViewClicked'");
    target.mLayoutAll = Utils.castView(view, R.id.linear_check_total, "field 'mLayoutAll'", LinearLayout.class);
    allLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_check_custom, "field 'mLayoutCustom' and method 'onViewClicked'");
    target.mLayoutCustom = Utils.castView(view, R.id.linear_check_custom, "field 'mLayoutCustom'", LinearLayout.class);
    customLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafeCheckFragment target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // A click after unbind would run onViewClicked against nulled view fields, so the listeners
    // are removed here.
    realLayoutView.setOnClickListener(null);
    realLayoutView = null;
    allLayoutView.setOnClickListener(null);
    allLayoutView = null;
    customLayoutView.setOnClickListener(null);
    customLayoutView = null;
  }
}
