/*
 * Connects CheckRecordFragment to its layout: the constructor looks up four required views by id,
 * stores them in the fragment's fields and sends clicks on the delete bar to onViewClicked through
 * a debouncing listener. unbind undoes this by clearing those fields and the listener, and may run
 * only once.
 */
package com.jallalor.cly.module.main.safecheck.record;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

public class CheckRecordFragment_ViewBinding implements Unbinder {
  private CheckRecordFragment target;

  /**
   * Kept so unbind can detach the click listener from the delete bar.
   */
  private View view1864;

  public CheckRecordFragment_ViewBinding(final CheckRecordFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.layout_delete, "field 'mLayoutDelete' and method 'onViewClicked'");
    target.mLayoutDelete = Utils.castView(view, R.id.layout_delete, "field 'mLayoutDelete'", LinearLayout.class);
    view1864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", PullableListView.class);
    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layoutEmptyView, "field 'layoutEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckRecordFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutDelete = null;
    target.mListView = null;
    target.mPrl = null;
    target.layoutEmptyView = null;

    view1864.setOnClickListener(null);
    view1864 = null;
  }
}
