/*
 * Connects an ElectronicFenceAddActivity to the views of its layout and later releases them. The
 * constructor looks up each required view by id, checks its class and stores it in a field of the
 * activity. It then wires the back button to the activity's reBack method through a debouncing
 * click listener. unbind reverses this: it clears each view field on the activity, detaches the
 * click listener and drops both references, so it can run only once per binding.
 */
package com.jallalor.cly4g.activity.electronic.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.jallalor.cly.view.PinCarView;
import com.jallalor.ui.R;
import com.ruffian.library.widget.RTextView;

/**
 * Links one activity instance to its views. The activity must have set its content view before
 * construction, because any lookup below throws if its id is absent from the source view.
 */
public class ElectronicFenceAddActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here marks the binding as already released.
   */
  private ElectronicFenceAddActivity target;

  /**
   * The back button view that got the click listener, kept so unbind can remove the listener from
   * it.
   */
  private View view2131299359;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity window
   * rather than one subtree.
   */
  public ElectronicFenceAddActivity_ViewBinding(ElectronicFenceAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view. Each findRequiredViewAsType call throws if the id is missing or
   * the view is not of the given class, and puts the quoted field name in the message.
   */
  public ElectronicFenceAddActivity_ViewBinding(final ElectronicFenceAddActivity target,
      View source) {
    this.target = target;

    View view;
    // tv_title is resolved from the com.jallalor.ui R class while the other ids come from
    // com.jallalor.bid.activity; keep each id on the R that declares it.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tvCarLocation = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.tvCarLocation, "field 'tvCarLocation'", RTextView.class);
    target.tvMineLocation = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.tvMineLocation, "field 'tvMineLocation'", RTextView.class);
    // The map view field is bound to the mapElectronicAdd id, so the field name and the id differ.
    target.mapView = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.mapElectronicAdd, "field 'mapView'", TextureMapView.class);
    target.tvElectronicLocation = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.tvElectronicLocation, "field 'tvElectronicLocation'", TextView.class);
    target.rgOilSetType = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.rgOilSetType, "field 'rgOilSetType'", RadioGroup.class);
    target.rdElAdd100 = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.rdElAdd100, "field 'rdElAdd100'", RadioButton.class);
    target.rdElAdd200 = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.rdElAdd200, "field 'rdElAdd200'", RadioButton.class);
    target.rdElAdd500 = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.rdElAdd500, "field 'rdElAdd500'", RadioButton.class);
    target.rdElAdd1000 = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.rdElAdd1000, "field 'rdElAdd1000'", RadioButton.class);
    target.tvElecAdd = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.tvElecAdd, "field 'tvElecAdd'", TextView.class);
    target.etElecFenceAddName = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.etElecFenceAddName, "field 'etElecFenceAddName'", EditText.class);
    target.pinView = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.pinView, "field 'pinView'", PinCarView.class);
    target.tvRadiusFence = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.tvRadiusFence, "field 'tvRadiusFence'", TextView.class);
    target.tvMoreFence = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.tvMoreFence, "field 'tvMoreFence'", TextView.class);
    target.linearElFence = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.linearElFence, "field 'linearElFence'", LinearLayout.class);
    target.linearLocationAddress = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.linearLocationAddress, "field 'linearLocationAddress'", LinearLayout.class);
    target.tvMoreFenceRemind = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.tvMoreFenceRemind, "field 'tvMoreFenceRemind'", TextView.class);
    // rbEnterFence and rbExitFence are bound as CheckBox, so a view of any other class under these
    // ids fails the type check here.
    target.rbEnterFence = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.rbEnterFence, "field 'rbEnterFence'", CheckBox.class);
    target.rbExitFence = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.rbExitFence, "field 'rbExitFence'", CheckBox.class);
    target.tvUpdateFence = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.tvUpdateFence, "field 'tvUpdateFence'", TextView.class);
    target.linearFenceChoose = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.linearFenceChoose, "field 'linearFenceChoose'", LinearLayout.class);
    // Plain findRequiredView is enough here because this view is only a click target and is not
    // stored in a field of the activity.
    view = Utils.findRequiredView(source, com.jallalor.bid.activity.R.id.ivMaintainBack, "method 'reBack'");
    view2131299359 = view;
    // The debouncing listener guards against a rapid double tap calling reBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, not the field, so clearing the field
        // in unbind does not affect it; unbind removes the listener itself instead.
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    ElectronicFenceAddActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a failure partway through still leaves the binding
    // marked as released.
    this.target = null;

    // Nulling each bound view drops the activity's references to its layout, so those views can be
    // collected even if the activity object lives on.
    target.tv_title = null;
    target.tv_right = null;
    target.tvCarLocation = null;
    target.tvMineLocation = null;
    target.mapView = null;
    target.tvElectronicLocation = null;
    target.rgOilSetType = null;
    target.rdElAdd100 = null;
    target.rdElAdd200 = null;
    target.rdElAdd500 = null;
    target.rdElAdd1000 = null;
    target.tvElecAdd = null;
    target.etElecFenceAddName = null;
    target.pinView = null;
    target.tvRadiusFence = null;
    target.tvMoreFence = null;
    target.linearElFence = null;
    target.linearLocationAddress = null;
    target.tvMoreFenceRemind = null;
    target.rbEnterFence = null;
    target.rbExitFence = null;
    target.tvUpdateFence = null;
    target.linearFenceChoose = null;

    // Removes the listener, which holds a reference to the activity, before dropping the view
    // reference.
    view2131299359.setOnClickListener(null);
    view2131299359 = null;
  }
}
