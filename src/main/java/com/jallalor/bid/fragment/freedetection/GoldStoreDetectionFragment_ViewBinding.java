/*
 * Binds the three views a gold-store detection fragment needs from its inflated layout, and clears
 * them again on unbind. The constructor looks up the refresh layout, the list and the filter view
 * by id, and each lookup requires the view to exist with the stated type. The refresh layout's id
 * comes from the ui resources and the other two from the activity resources.
 */
package com.jallalor.bid.fragment.freedetection;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.ui.R;

public class GoldStoreDetectionFragment_ViewBinding implements Unbinder {
  private GoldStoreDetectionFragment target;

  public GoldStoreDetectionFragment_ViewBinding(GoldStoreDetectionFragment target, View source) {
    this.target = target;

    target.mJbtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mJbtRefreshLayout'", JbtRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.pull_refresh_list, "field 'mListView'", ListView.class);
    target.realFilterView = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.real_filterView, "field 'realFilterView'", FilterView.class);
  }

  @Override
  public void unbind() {
    GoldStoreDetectionFragment target = this.target;
    // Because target is nulled right after this check, a second unbind throws, so the bindings are
    // cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJbtRefreshLayout = null;
    target.mListView = null;
    target.realFilterView = null;
  }
}
