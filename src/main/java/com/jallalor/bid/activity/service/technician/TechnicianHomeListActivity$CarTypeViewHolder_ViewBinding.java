/*
 * Binds a CarTypeViewHolder to its header layout. The constructor looks up two text views and two
 * image views by id and stores them in the holder's fields. It also routes taps on the two images
 * to the holder's click methods. unbind reverses all of this, clearing the holder's fields and
 * detaching both listeners, and may run only once.
 */
package com.jallalor.bid.activity.service.technician;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class TechnicianHomeListActivity$CarTypeViewHolder_ViewBinding implements Unbinder {
  private TechnicianHomeListActivity.CarTypeViewHolder target;

  /**
   * These two fields keep the clickable views apart from the holder, so unbind can still detach
   * their listeners after the holder's own fields are nulled.
   */
  private View ivVehicleDelView;

  private View ivVehicleFilterNextView;

  public TechnicianHomeListActivity$CarTypeViewHolder_ViewBinding(
      final TechnicianHomeListActivity.CarTypeViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'mTvCarType'", TextView.class);
    target.mTvCarType2 = Utils.findRequiredViewAsType(source, R.id.tvCarType2, "field 'mTvCarType2'", TextView.class);
    // The required lookup throws if the id is absent; its message names both the field and the
    // click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.ivVehicleDel, "field 'ivVehicleDel' and method 'ivVehicleDelClick'");
    target.ivVehicleDel = Utils.castView(view, R.id.ivVehicleDel, "field 'ivVehicleDel'", ImageView.class);
    ivVehicleDelView = view;
    // The debouncing listener ignores taps that arrive while an earlier one is still pending, so
    // the delete action is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivVehicleDelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVehicleFilterNext, "field 'ivVehicleFilterNext' and method 'ivVehicleFilterNextClick'");
    target.ivVehicleFilterNext = Utils.castView(view, R.id.ivVehicleFilterNext, "field 'ivVehicleFilterNext'", ImageView.class);
    ivVehicleFilterNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivVehicleFilterNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    TechnicianHomeListActivity.CarTypeViewHolder target = this.target;
    // Because target is nulled just below, a second unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarType = null;
    target.mTvCarType2 = null;
    target.ivVehicleDel = null;
    target.ivVehicleFilterNext = null;

    ivVehicleDelView.setOnClickListener(null);
    ivVehicleDelView = null;
    ivVehicleFilterNextView.setOnClickListener(null);
    ivVehicleFilterNextView = null;
  }
}
