/*
 * Connects VehicleArcFragment's five row layouts and five text views to views found in the given
 * source, and sends clicks on the rows to onViewClicked. Each row view is also kept in a field of
 * this binder so that unbind can remove its click listener; the text views get no listener and are
 * not kept. Once unbind has run, a further call throws.
 */
package com.jallalor.cly.module.main.setting.vehiclearchives;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class VehicleArcFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private VehicleArcFragment target;

  /**
   * Row views are kept only so unbind can detach their listeners; each pairs with one of the five
   * row ids.
   */
  private View view2131300068;
  private View view2131300065;
  private View view2131300064;
  private View view2131300062;
  private View view2131300063;

  /**
   * Every lookup is required, so a missing id or wrong view type throws during binding instead of
   * leaving a null field; the message string names the field or method for that error.
   */
  public VehicleArcFragment_ViewBinding(final VehicleArcFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once and used both as the mLayoutSn field and as the click source.
    view = Utils.findRequiredView(source, R.id.linear_set_sn_bound, "field 'mLayoutSn' and method 'onViewClicked'");
    target.mLayoutSn = Utils.castView(view, R.id.linear_set_sn_bound, "field 'mLayoutSn'", LinearLayout.class);
    view2131300068 = view;
    // ButterKnife's DebouncingOnClickListener drops quick repeated taps, so a double tap does not
    // open two edit screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_set_device_vin, "field 'mLayoutVin' and method 'onViewClicked'");
    target.mLayoutVin = Utils.castView(view, R.id.linear_set_device_vin, "field 'mLayoutVin'", LinearLayout.class);
    view2131300065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_set_device_fadong, "field 'mLayoutEng' and method 'onViewClicked'");
    target.mLayoutEng = Utils.castView(view, R.id.linear_set_device_fadong, "field 'mLayoutEng'", LinearLayout.class);
    view2131300064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_set_carinfo_num, "field 'mLayoutPlat' and method 'onViewClicked'");
    target.mLayoutPlat = Utils.castView(view, R.id.linear_set_carinfo_num, "field 'mLayoutPlat'", LinearLayout.class);
    view2131300062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_set_device_cartype, "field 'mLayoutModel' and method 'onViewClicked'");
    target.mLayoutModel = Utils.castView(view, R.id.linear_set_device_cartype, "field 'mLayoutModel'", LinearLayout.class);
    view2131300063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text views are only looked up and cast; they take no clicks.
    target.mTextViewSn = Utils.findRequiredViewAsType(source, R.id.textView_register_device_sn, "field 'mTextViewSn'", TextView.class);
    target.mTextViewVin = Utils.findRequiredViewAsType(source, R.id.textView_vin, "field 'mTextViewVin'", TextView.class);
    target.mTextViewEng = Utils.findRequiredViewAsType(source, R.id.textview_eng, "field 'mTextViewEng'", TextView.class);
    target.mTextViewPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'mTextViewPlate'", TextView.class);
    target.mTextViewModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTextViewModel'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleArcFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment let go of its views once the binding is released.
    target.mLayoutSn = null;
    target.mLayoutVin = null;
    target.mLayoutEng = null;
    target.mLayoutPlat = null;
    target.mLayoutModel = null;
    target.mTextViewSn = null;
    target.mTextViewVin = null;
    target.mTextViewEng = null;
    target.mTextViewPlate = null;
    target.mTextViewModel = null;

    // Removing the listeners drops the row views' references to these listeners, which hold the
    // fragment.
    view2131300068.setOnClickListener(null);
    view2131300068 = null;
    view2131300065.setOnClickListener(null);
    view2131300065 = null;
    view2131300064.setOnClickListener(null);
    view2131300064 = null;
    view2131300062.setOnClickListener(null);
    view2131300062 = null;
    view2131300063.setOnClickListener(null);
    view2131300063 = null;
  }
}
