/*
 * Fills the nine view fields of a detection list row holder with the child views of matching id
 * and type under a row's root view, and nulls them all again on unbind. Binding is complete once
 * the constructor returns; unbind may run only once.
 */
package com.jallalor.bid.adapter.detection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.phillipcalvin.iconbutton.IconButton;

public class JbtDetectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JbtDetectionAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * has another class, so the row layout must contain all nine ids.
   */
  public JbtDetectionAdapter$ViewHolder_ViewBinding(JbtDetectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'mImgLogo'", ImageView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'mTvCompanyName'", TextView.class);
    target.mTvAdress = Utils.findRequiredViewAsType(source, R.id.tvAdress, "field 'mTvAdress'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'mTvDistance'", TextView.class);
    // The collection label is bound as a plain TextView, while the navigation view must be an
    // IconButton from the icon-button library.
    target.btnConllection = Utils.findRequiredViewAsType(source, R.id.btnConllection, "field 'btnConllection'", TextView.class);
    target.mBtnNavigation = Utils.findRequiredViewAsType(source, R.id.btnNavigation, "field 'mBtnNavigation'", IconButton.class);
    target.tvStatusJXZ = Utils.findRequiredViewAsType(source, R.id.tvStatusJXZ, "field 'tvStatusJXZ'", TextView.class);
    target.ivCollSelfCheck = Utils.findRequiredViewAsType(source, R.id.ivCollSelfCheck, "field 'ivCollSelfCheck'", ImageView.class);
    target.linearMapColl = Utils.findRequiredViewAsType(source, R.id.linearMapColl, "field 'linearMapColl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JbtDetectionAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLogo = null;
    target.mTvCompanyName = null;
    target.mTvAdress = null;
    target.mTvDistance = null;
    target.btnConllection = null;
    target.mBtnNavigation = null;
    target.tvStatusJXZ = null;
    target.ivCollSelfCheck = null;
    target.linearMapColl = null;
  }
}
