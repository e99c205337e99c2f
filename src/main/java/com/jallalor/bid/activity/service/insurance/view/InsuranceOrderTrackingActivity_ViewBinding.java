/*
 * Links InsuranceOrderTrackingActivity's view fields and back button to its layout, and breaks
 * that link on unbind. The one-argument constructor looks up views in the window's decor view. The
 * two-argument one finds each required view by id, assigns it to the matching field, and sends
 * back-image clicks to reback() through a debouncing listener. unbind() clears target first, so a
 * second call throws; it then nulls every field and detaches the click listener.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class InsuranceOrderTrackingActivity_ViewBinding implements Unbinder {
  private InsuranceOrderTrackingActivity target;

  /**
   * Holds the back image so that unbind can remove its click listener; the activity has no field
   * for this view.
   */
  private View view7f090c1f;

  public InsuranceOrderTrackingActivity_ViewBinding(InsuranceOrderTrackingActivity target) {
    // Searches the whole window, so the content view must already be set when this runs, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceOrderTrackingActivity_ViewBinding(final InsuranceOrderTrackingActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing from the layout
    // or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.orderNumValue = Utils.findRequiredViewAsType(source, R.id.order_num_value, "field 'orderNumValue'", TextView.class);
    target.layoutFinishCode = Utils.findRequiredViewAsType(source, R.id.layoutFinishCode, "field 'layoutFinishCode'", LinearLayout.class);
    target.tvOrderFinishTrack = Utils.findRequiredViewAsType(source, R.id.tvOrderFinishTrack, "field 'tvOrderFinishTrack'", TextView.class);
    target.tvOrderAppointTrack = Utils.findRequiredViewAsType(source, R.id.tvOrderAppointTrack, "field 'tvOrderAppointTrack'", TextView.class);
    target.bnBiddingFlowPath = Utils.findRequiredViewAsType(source, R.id.bnBiddingFlowPath, "field 'bnBiddingFlowPath'", Button.class);
    target.listviewOrder = Utils.findRequiredViewAsType(source, R.id.listview_order, "field 'listviewOrder'", ListView.class);
    // The back image gets a click handler but no field, so only view7f090c1f keeps a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    view7f090c1f = view;
    // The debouncing listener drops rapid repeated taps, so reback() is not run twice for a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceOrderTrackingActivity target = this.target;
    // target is the marker of a live binding, so it is checked and cleared before anything else is
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.orderNumValue = null;
    target.layoutFinishCode = null;
    target.tvOrderFinishTrack = null;
    target.tvOrderAppointTrack = null;
    target.bnBiddingFlowPath = null;
    target.listviewOrder = null;

    // Removing the listener lets the view stop holding the anonymous class, which refers to
    // target.
    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
  }
}
