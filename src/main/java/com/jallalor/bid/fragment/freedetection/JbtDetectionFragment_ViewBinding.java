/*
 * Attaches a JbtDetectionFragment's list view and refresh layout from its inflated layout and
 * nulls both fields on unbind. Each view is found by id and must have the stated type.
 */
package com.jallalor.bid.fragment.freedetection;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class JbtDetectionFragment_ViewBinding implements Unbinder {
  private JbtDetectionFragment target;

  public JbtDetectionFragment_ViewBinding(JbtDetectionFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.jallalor.ui.R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JbtDetectionFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
