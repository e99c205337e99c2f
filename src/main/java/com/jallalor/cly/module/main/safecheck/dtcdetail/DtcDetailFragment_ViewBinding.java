/*
 * Finds the list view by its resource id in the given root view and stores it in the fragment's
 * mListView field. unbind clears that field and the stored target. A second call to unbind throws
 * IllegalStateException.
 */
package com.jallalor.cly.module.main.safecheck.dtcdetail;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class DtcDetailFragment_ViewBinding implements Unbinder {
  private DtcDetailFragment target;

  public DtcDetailFragment_ViewBinding(DtcDetailFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView_every, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    DtcDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
