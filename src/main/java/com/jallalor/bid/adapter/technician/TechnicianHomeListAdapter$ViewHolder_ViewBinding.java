/*
 * Assigns the twelve view fields of a TechnicianHomeListAdapter row holder from an inflated row,
 * each by id and expected type, and nulls them all in unbind. The holder's constructor reaches
 * this class through ButterKnife.bind, so the row layout must carry every listed id, or
 * construction throws. unbind clears the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.jallalor.bid.adapter.technician;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.FlowLayout;

public class TechnicianHomeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TechnicianHomeListAdapter.ViewHolder target;

  public TechnicianHomeListAdapter$ViewHolder_ViewBinding(TechnicianHomeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field in the exception when the view is missing or of the
    // wrong type; for example, a layout without imgUser fails naming field 'mImgUser'.
    target.mImgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'mImgUser'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    // This id comes from com.jallalor.ui's R, not the app's.
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.jallalor.ui.R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'mTvAge'", TextView.class);
    // The type check uses the com.hedgehog.ratingbar RatingBar, not android.widget.RatingBar, so
    // the layout must use that widget.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'mTvOrderCount'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mLayoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'mLayoutFlow'", FlowLayout.class);
    target.mLayoutDatas = Utils.findRequiredViewAsType(source, R.id.layoutDatas, "field 'mLayoutDatas'", LinearLayout.class);
    // The adapter attaches its row click handler to this view.
    target.rlGoldTechsHomeList = Utils.findRequiredViewAsType(source, R.id.rlGoldTechsHomeList, "field 'rlGoldTechsHomeList'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TechnicianHomeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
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
    target.rlGoldTechsHomeList = null;
  }
}
