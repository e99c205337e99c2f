/*
 * Finds the car-condition fragment's views by id and stores them in its fields. A debounced click
 * on the record-settings icon is routed to the fragment's onViewClicked. On unbind the fields and
 * the listener are cleared again. The constructor runs once on the inflated root, and unbind may
 * run only once, because a second call finds target already null and throws.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.ruffian.library.widget.RRelativeLayout;

public class Cly4gCarconditionFragment_ViewBinding implements Unbinder {
  private Cly4gCarconditionFragment target;

  /**
   * Kept separately so unbind can still reach the clicked view and remove its listener after the
   * fragment's own field is nulled.
   */
  private View ivRecordSettingsView;

  public Cly4gCarconditionFragment_ViewBinding(final Cly4gCarconditionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // type. The quoted description is used only in that error message.
    target.rlRecordPrice = Utils.findRequiredViewAsType(source, R.id.rlRecordPrice, "field 'rlRecordPrice'", RRelativeLayout.class);
    target.tvRecordCity = Utils.findRequiredViewAsType(source, R.id.tvRecordCity, "field 'tvRecordCity'", TextView.class);
    target.tvRecordPriceValue = Utils.findRequiredViewAsType(source, R.id.tvRecordPriceValue, "field 'tvRecordPriceValue'", TextView.class);
    target.tvRecordCustomPriceValue = Utils.findRequiredViewAsType(source, R.id.tvRecordCustomPriceValue, "field 'tvRecordCustomPriceValue'", TextView.class);
    // The settings view is looked up once and used both as the fragment field and as the click
    // source, so the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ivRecordSettings, "field 'ivRecordSettings' and method 'onViewClicked'");
    target.ivRecordSettings = Utils.castView(view, R.id.ivRecordSettings, "field 'ivRecordSettings'", ImageView.class);
    ivRecordSettingsView = view;
    // The anonymous listener captures the final target, so the view holds a reference to the
    // fragment until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id comes from the com.jallalor.ui resource class, not the app's R, so the refresh layout
    // must keep that id in the shared UI module.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.jallalor.ui.R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Cly4gCarconditionFragment target = this.target;
    // Nulling target first makes a repeated unbind fail fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRecordPrice = null;
    target.tvRecordCity = null;
    target.tvRecordPriceValue = null;
    target.tvRecordCustomPriceValue = null;
    target.ivRecordSettings = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the view's reference to the fragment held through the captured
    // target.
    ivRecordSettingsView.setOnClickListener(null);
    ivRecordSettingsView = null;
  }
}
