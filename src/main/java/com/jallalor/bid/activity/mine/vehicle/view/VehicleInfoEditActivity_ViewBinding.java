/*
 * ButterKnife view binding for VehicleInfoEditActivity. The constructor looks up each annotated
 * view under the source view, assigns it to the activity's field and fails if a required view is
 * missing. It also puts a debounced click listener on the bind-device button that calls
 * rightBound. unbind clears those fields and the listener, and throws IllegalStateException if
 * called a second time.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class VehicleInfoEditActivity_ViewBinding implements Unbinder {
  private VehicleInfoEditActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View viewTvRight;

  public VehicleInfoEditActivity_ViewBinding(VehicleInfoEditActivity target) {
    // The window's decor view is the search root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleInfoEditActivity_ViewBinding(final VehicleInfoEditActivity target, View source) {
    this.target = target;

    View view;
    target.ivMaintainBack = Utils.findRequiredViewAsType(source, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'rightBound'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    // The debounced listener ignores rapid repeat taps, so the bind screen is not launched twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightBound();
      }
    });
    target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.tvVehicle, "field 'tvVehicle'", TextView.class);
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.etCarNum, "field 'etCarNum'", EditText.class);
    target.etMiles = Utils.findRequiredViewAsType(source, R.id.etMiles, "field 'etMiles'", EditText.class);
    target.etVinName = Utils.findRequiredViewAsType(source, R.id.etVinName, "field 'etVinName'", EditText.class);
    target.tvCarBuyTime = Utils.findRequiredViewAsType(source, R.id.tvCarBuyTime, "field 'tvCarBuyTime'", TextView.class);
    target.bnVehicleInfoEdit = Utils.findRequiredViewAsType(source, R.id.bnVehicleInfoEdit, "field 'bnVehicleInfoEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind hits the check above.
    this.target = null;

    target.ivMaintainBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.tvVehicle = null;
    target.etCarNum = null;
    target.etMiles = null;
    target.etVinName = null;
    target.tvCarBuyTime = null;
    target.bnVehicleInfoEdit = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
