/*
 * Binds ElectronicFenceManagerActivity's annotated fields to the views of its layout and routes
 * clicks on the back and delete buttons to its itemClick method. The constructor looks up and
 * stores three views and attaches a debouncing click listener to both buttons. unbind clears those
 * fields and removes both listeners, and it can run only once.
 */
package com.jallalor.cly4g.activity.electronic.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class ElectronicFenceManagerActivity_ViewBinding implements Unbinder {
  private ElectronicFenceManagerActivity target;

  /**
   * The two clicked views are kept so unbind can detach their listeners.
   */
  private View view2131299359;

  private View view2131302766;

  /**
   * Searches the whole window by using its decor view as the root.
   */
  public ElectronicFenceManagerActivity_ViewBinding(ElectronicFenceManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicFenceManagerActivity_ViewBinding(
      final ElectronicFenceManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tvChooseCountFenceManager = Utils.findRequiredViewAsType(source, R.id.tvChooseCountFenceManager, "field 'tvChooseCountFenceManager'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'refreshLayout'", JbtRefreshLayout.class);
    target.checkAllFenceManager = Utils.findRequiredViewAsType(source, R.id.checkAllFenceManager, "field 'checkAllFenceManager'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'itemClick'");
    view2131299359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, so itemClick can branch on its id.
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteFenceManager, "method 'itemClick'");
    view2131302766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ElectronicFenceManagerActivity target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseCountFenceManager = null;
    target.refreshLayout = null;
    target.checkAllFenceManager = null;

    view2131299359.setOnClickListener(null);
    view2131299359 = null;
    view2131302766.setOnClickListener(null);
    view2131302766 = null;
  }
}
