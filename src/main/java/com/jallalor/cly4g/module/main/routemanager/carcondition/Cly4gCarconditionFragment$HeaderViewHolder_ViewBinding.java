/*
 * Attaches the header holder's six TextView and six RRelativeLayout fields to views found by id
 * inside the source view, and later detaches them. The constructor fills every field at once, and
 * unbind empties the same fields. ButterKnife.bind on the holder finds this class by the holder's
 * class name plus the "_ViewBinding" suffix, so the name must keep that form.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.ruffian.library.widget.RRelativeLayout;

public class Cly4gCarconditionFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null here marks the bindings as already cleared.
   */
  private Cly4gCarconditionFragment.HeaderViewHolder target;

  public Cly4gCarconditionFragment$HeaderViewHolder_ViewBinding(
      Cly4gCarconditionFragment.HeaderViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks the id up under source and casts it to the given class;
    // if the view is absent or of another type it throws, and the quoted field name goes into the
    // message.
    target.tvRecordMilesValue = Utils.findRequiredViewAsType(source, R.id.tvRecordMilesValue, "field 'tvRecordMilesValue'", TextView.class);
    target.tvRecordOilsValue = Utils.findRequiredViewAsType(source, R.id.tvRecordOilsValue, "field 'tvRecordOilsValue'", TextView.class);
    target.tvRecordHundredMilesValue = Utils.findRequiredViewAsType(source, R.id.tvRecordHundredMilesValue, "field 'tvRecordHundredMilesValue'", TextView.class);
    target.tvRecordMoneysValue = Utils.findRequiredViewAsType(source, R.id.tvRecordMoneysValue, "field 'tvRecordMoneysValue'", TextView.class);
    target.tvRecordSpeedValue = Utils.findRequiredViewAsType(source, R.id.tvRecordSpeedValue, "field 'tvRecordSpeedValue'", TextView.class);
    target.tvRecordMaxSpeedValue = Utils.findRequiredViewAsType(source, R.id.tvRecordMaxSpeedValue, "field 'tvRecordMaxSpeedValue'", TextView.class);
    target.rlRecordOils = Utils.findRequiredViewAsType(source, R.id.rlRecordOils, "field 'rlRecordOils'", RRelativeLayout.class);
    target.rlRecordMiles = Utils.findRequiredViewAsType(source, R.id.rlRecordMiles, "field 'rlRecordMiles'", RRelativeLayout.class);
    target.rlRecordMoneys = Utils.findRequiredViewAsType(source, R.id.rlRecordMoneys, "field 'rlRecordMoneys'", RRelativeLayout.class);
    target.rlRecordHundredMiles = Utils.findRequiredViewAsType(source, R.id.rlRecordHundredMiles, "field 'rlRecordHundredMiles'", RRelativeLayout.class);
    target.rlRecordSpeed = Utils.findRequiredViewAsType(source, R.id.rlRecordSpeed, "field 'rlRecordSpeed'", RRelativeLayout.class);
    target.rlRecordMaxSpeed = Utils.findRequiredViewAsType(source, R.id.rlRecordMaxSpeed, "field 'rlRecordMaxSpeed'", RRelativeLayout.class);
  }

  @Override
  public void unbind() {
    Cly4gCarconditionFragment.HeaderViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the holder object is no longer
    // held by this binding.
    this.target = null;

    target.tvRecordMilesValue = null;
    target.tvRecordOilsValue = null;
    target.tvRecordHundredMilesValue = null;
    target.tvRecordMoneysValue = null;
    target.tvRecordSpeedValue = null;
    target.tvRecordMaxSpeedValue = null;
    target.rlRecordOils = null;
    target.rlRecordMiles = null;
    target.rlRecordMoneys = null;
    target.rlRecordHundredMiles = null;
    target.rlRecordSpeed = null;
    target.rlRecordMaxSpeed = null;
  }
}
