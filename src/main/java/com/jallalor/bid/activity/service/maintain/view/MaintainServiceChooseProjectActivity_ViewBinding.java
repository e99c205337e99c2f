/*
 * Binds MaintainServiceChooseProjectActivity's views in the same way. Seven views are looked up
 * from the decor view or a given root and assigned to the activity's fields, and the commit button
 * gets a debounced listener that calls goOrder. unbind clears every field and that listener, and
 * refuses to run a second time.
 */
package com.jallalor.bid.activity.service.maintain.view;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;

public class MaintainServiceChooseProjectActivity_ViewBinding implements Unbinder {
  private MaintainServiceChooseProjectActivity target;

  private View commitView;

  public MaintainServiceChooseProjectActivity_ViewBinding(MaintainServiceChooseProjectActivity target) {
    // The decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MaintainServiceChooseProjectActivity_ViewBinding(final MaintainServiceChooseProjectActivity target, View source) {
    this.target = target;

    target.expandListView = Utils.findRequiredViewAsType(source, R.id.expandListView, "field 'expandListView'", ExpandableListView.class);
    target.layoutActionBar = Utils.findRequiredViewAsType(source, R.id.layoutActionBar, "field 'layoutActionBar'", RelativeLayout.class);
    // The view with id layoutSmart must be a JbtRefreshLayout; a view of any other class fails at
    // binding time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
    // The commit text is both a field and a click target, so it is fetched once, cast, and kept in
    // commitView for unbind.
    View view = Utils.findRequiredView(source, R.id.tvOrderConfimCommit, "field 'tvOrderConfimCommit' and method 'goOrder'");
    target.tvOrderConfimCommit = Utils.castView(view, R.id.tvOrderConfimCommit, "field 'tvOrderConfimCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrder();
      }
    });
    target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
    target.tvOriPriceOrder = Utils.findRequiredViewAsType(source, R.id.tvOriPriceOrder, "field 'tvOriPriceOrder'", TextView.class);
    target.tvTotalPriceOrderConfirm = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceOrderConfirm, "field 'tvTotalPriceOrderConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    MaintainServiceChooseProjectActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandListView = null;
    target.layoutActionBar = null;
    target.refreshLayout = null;
    target.tvOrderConfimCommit = null;
    target.layoutSmartC = null;
    target.tvOriPriceOrder = null;
    target.tvTotalPriceOrderConfirm = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
