/*
 * Fills the nine view fields of a SelfCheckMapNewAdapter.SelfCheckViewHolder from a source view
 * and clears them again on unbind. The holder's constructor reaches this class through
 * ButterKnife.bind. After unbind the binding keeps no reference to the holder, so a further unbind
 * throws.
 */
package com.jallalor.bid.adapter.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.phillipcalvin.iconbutton.IconButton;

public class SelfCheckMapNewAdapter$SelfCheckViewHolder_ViewBinding implements Unbinder {
  private SelfCheckMapNewAdapter.SelfCheckViewHolder target;

  public SelfCheckMapNewAdapter$SelfCheckViewHolder_ViewBinding(
      SelfCheckMapNewAdapter.SelfCheckViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // class. btnNavigation must be an IconButton and linearMapColl a LinearLayout, so changing
    // those types in the layout breaks binding.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tvAdress, "field 'tvAdress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.btnConllection = Utils.findRequiredViewAsType(source, R.id.btnConllection, "field 'btnConllection'", TextView.class);
    target.btnNavigation = Utils.findRequiredViewAsType(source, R.id.btnNavigation, "field 'btnNavigation'", IconButton.class);
    target.linearMapColl = Utils.findRequiredViewAsType(source, R.id.linearMapColl, "field 'linearMapColl'", LinearLayout.class);
    target.tvStatusJXZ = Utils.findRequiredViewAsType(source, R.id.tvStatusJXZ, "field 'tvStatusJXZ'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.ivCollSelfCheck = Utils.findRequiredViewAsType(source, R.id.ivCollSelfCheck, "field 'ivCollSelfCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelfCheckMapNewAdapter.SelfCheckViewHolder target = this.target;
    // Prevents clearing twice. target is set to null before the fields are cleared, so the binding
    // drops its reference to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvAdress = null;
    target.tvDistance = null;
    target.btnConllection = null;
    target.btnNavigation = null;
    target.linearMapColl = null;
    target.tvStatusJXZ = null;
    target.imgLogo = null;
    target.ivCollSelfCheck = null;
  }
}
