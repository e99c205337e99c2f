/*
 * Connects each view of a technician map card to its holder field when the holder is built, and
 * clears those fields on unbind. The constructor looks up every id inside the given source view
 * and casts the result to the field's type. Once unbind has run, the binding is spent.
 */
package com.jallalor.bid.adapter.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.FlowLayout;

public class GoldTechnicianMapAdapter$ViewHolderTechnician_ViewBinding implements Unbinder {
  /**
   * The holder being bound, kept until unbind; a null here marks the bindings as already cleared.
   */
  private GoldTechnicianMapAdapter.ViewHolderTechnician target;

  public GoldTechnicianMapAdapter$ViewHolderTechnician_ViewBinding(
      GoldTechnicianMapAdapter.ViewHolderTechnician target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the layout lacks the id or the view there
    // is of another type, so layout and holder must change together.
    target.mImgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'mImgUser'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    // This id lives in the com.jallalor.ui R class, so the layout must use that module's tvTitle.
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.jallalor.ui.R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'mTvAge'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'mTvOrderCount'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mLayoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'mLayoutFlow'", FlowLayout.class);
    target.mLayoutDatas = Utils.findRequiredViewAsType(source, R.id.layoutDatas, "field 'mLayoutDatas'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoldTechnicianMapAdapter.ViewHolderTechnician target = this.target;
    // Unbind works once; a second call on the same binding throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a failure part-way still leaves
    // the binding marked as cleared.
    this.target = null;

    target.mImgUser = null;
    target.mTvUserName = null;
    target.mTvTitle = null;
    target.mTvAge = null;
    target.mRatingBar = null;
    target.mTvScore = null;
    target.mTvOrderCount = null;
    target.mTvDesc = null;
    target.mTvDistance = null;
    target.mLayoutFlow = null;
    target.mLayoutDatas = null;
  }
}
