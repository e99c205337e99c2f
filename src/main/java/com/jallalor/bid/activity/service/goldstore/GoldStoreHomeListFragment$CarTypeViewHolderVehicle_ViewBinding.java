/*
 * Wires the vehicle-filter header row's views into a CarTypeViewHolderVehicle and unwires them
 * again. The constructor looks up two text views and two image views by id, stores them on the
 * holder and attaches debounced click listeners. The delete icon calls ivVehicleDelClick, while
 * both the next-arrow icon and the rlFilterVehicle row call ivVehicleFilterNextClick. The three
 * View fields here keep the clickable views so unbind can clear their listeners.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class GoldStoreHomeListFragment$CarTypeViewHolderVehicle_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private GoldStoreHomeListFragment.CarTypeViewHolderVehicle target;

  private View ivVehicleDelView;

  private View ivVehicleFilterNextView;

  private View rlFilterVehicleView;

  public GoldStoreHomeListFragment$CarTypeViewHolderVehicle_ViewBinding(final GoldStoreHomeListFragment.CarTypeViewHolderVehicle target,
      View source) {
    this.target = target;

    View view;
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'mTvCarType'", TextView.class);
    target.mTvCarType2 = Utils.findRequiredViewAsType(source, R.id.tvCarType2, "field 'mTvCarType2'", TextView.class);
    // findRequiredView throws if the id is absent from source, so the header layout must contain
    // every id bound here; the text only describes the binding in that error.
    view = Utils.findRequiredView(source, R.id.ivVehicleDel, "field 'ivVehicleDel' and method 'ivVehicleDelClick'");
    target.ivVehicleDel = Utils.castView(view, R.id.ivVehicleDel, "field 'ivVehicleDel'", ImageView.class);
    ivVehicleDelView = view;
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
    // Only a listener is attached here; this row is not stored on the holder, so unbind clears
    // just its listener.
    view = Utils.findRequiredView(source, R.id.rlFilterVehicle, "method 'ivVehicleFilterNextClick'");
    rlFilterVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivVehicleFilterNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    GoldStoreHomeListFragment.CarTypeViewHolderVehicle target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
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
    rlFilterVehicleView.setOnClickListener(null);
    rlFilterVehicleView = null;
  }
}
