/*
 * Connects a GoldStoreHomeListAdapter.ViewHolder to the views inside one inflated store row, and
 * later releases them. The constructor finds each child view by resource id under the given root
 * and stores it, cast to its expected type, in the matching holder field. unbind() clears those
 * fields. The holder's view fields are only valid between construction and unbind(), and unbind()
 * may run only once per binding.
 */
package com.jallalor.bid.adapter.goldstore;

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

public class GoldStoreHomeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoldStoreHomeListAdapter.ViewHolder target;

  /**
   * Runs when the holder is created; source must be the root of an inflated item_gold_store row so
   * that every id below can be found.
   */
  public GoldStoreHomeListAdapter$ViewHolder_ViewBinding(GoldStoreHomeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // requested class. The quoted field name becomes part of that error message.
    target.mIvIconMS = Utils.findRequiredViewAsType(source, R.id.ivIconMS, "field 'mIvIconMS'", ImageView.class);
    target.mTvShopsItemMS = Utils.findRequiredViewAsType(source, R.id.tvShopsItemMS, "field 'mTvShopsItemMS'", TextView.class);
    target.mRlIconLvS = Utils.findRequiredViewAsType(source, R.id.rlIconLvS, "field 'mRlIconLvS'", RelativeLayout.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvStoreAttris = Utils.findRequiredViewAsType(source, R.id.tv_store_attris, "field 'mTvStoreAttris'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mLayoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'mLayoutFlow'", FlowLayout.class);
    target.mLayoutDatas = Utils.findRequiredViewAsType(source, R.id.layoutDatas, "field 'mLayoutDatas'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoldStoreHomeListAdapter.ViewHolder target = this.target;
    // A second unbind() fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding holds no
    // reference to the holder from this point on.
    this.target = null;

    // Setting every view field to null lets the row's views be garbage collected even while the
    // holder object itself stays reachable.
    target.mIvIconMS = null;
    target.mTvShopsItemMS = null;
    target.mRlIconLvS = null;
    target.mTvStoreName = null;
    target.mTvStoreAttris = null;
    target.mRatingBar = null;
    target.mTvScore = null;
    target.mTvOrderCount = null;
    target.mTvAdress = null;
    target.mTvDistance = null;
    target.mLayoutFlow = null;
    target.mLayoutDatas = null;
  }
}
