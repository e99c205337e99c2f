/*
 * Fills the six view fields of a SelfCheckMapAdapter.SelfCheckViewHolder from a source view and
 * later clears them again. The holder's constructor reaches this class through ButterKnife.bind,
 * and unbind may run only once after construction.
 */
package com.jallalor.bid.adapter.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class SelfCheckMapAdapter$SelfCheckViewHolder_ViewBinding implements Unbinder {
  private SelfCheckMapAdapter.SelfCheckViewHolder target;

  public SelfCheckMapAdapter$SelfCheckViewHolder_ViewBinding(
      SelfCheckMapAdapter.SelfCheckViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the source layout
    // or the view is not of the given class, so a layout without all six ids cannot be bound.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tvAdress, "field 'tvAdress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.btnConllection = Utils.findRequiredViewAsType(source, R.id.btnConllection, "field 'btnConllection'", TextView.class);
    target.btnNavigation = Utils.findRequiredViewAsType(source, R.id.btnNavigation, "field 'btnNavigation'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelfCheckMapAdapter.SelfCheckViewHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvAdress = null;
    target.tvDistance = null;
    target.btnConllection = null;
    target.btnNavigation = null;
    target.imgLogo = null;
  }
}
