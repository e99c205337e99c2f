/*
 * Fills each view field of a gold-shop list row holder with the child view of that id and type
 * found under a row's root view, and nulls them all again on unbind. Binding happens entirely in
 * the constructor, so the holder's fields are usable as soon as it returns. After the one allowed
 * unbind call, neither this binding nor the holder keeps any view reference.
 */
package com.jallalor.bid.adapter.detection;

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

public class GoldStoreDetectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private GoldStoreDetectionAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field if source has no child with that id or the
   * child is of another type, so the row layout must contain every id below with a matching view
   * class.
   */
  public GoldStoreDetectionAdapter$ViewHolder_ViewBinding(GoldStoreDetectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvIconMS = Utils.findRequiredViewAsType(source, R.id.ivIconMS, "field 'mIvIconMS'", ImageView.class);
    target.mTvShopsItemMS = Utils.findRequiredViewAsType(source, R.id.tvShopsItemMS, "field 'mTvShopsItemMS'", TextView.class);
    target.mRlIconLvS = Utils.findRequiredViewAsType(source, R.id.rlIconLvS, "field 'mRlIconLvS'", RelativeLayout.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvStoreAttris = Utils.findRequiredViewAsType(source, R.id.tv_store_attris, "field 'mTvStoreAttris'", TextView.class);
    // The rating bar and flow layout are view classes from outside the platform, so the views with
    // these ids must be declared with those classes in the layout.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mLayoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'mLayoutFlow'", FlowLayout.class);
    target.mLayoutDatas = Utils.findRequiredViewAsType(source, R.id.layoutDatas, "field 'mLayoutDatas'", LinearLayout.class);
    target.mTvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'mTvNavigation'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'", TextView.class);
    target.mLayoutController = Utils.findRequiredViewAsType(source, R.id.layoutController, "field 'mLayoutController'", RelativeLayout.class);
    // This row container is the view the adapter uses for taps on the whole shop row.
    target.rlGoldDetection = Utils.findRequiredViewAsType(source, R.id.rlGoldDetection, "field 'rlGoldDetection'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GoldStoreDetectionAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above rejects any later call even though the
    // holder object itself lives on.
    this.target = null;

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
    target.mTvNavigation = null;
    target.mTvPhone = null;
    target.mBtnBuy = null;
    target.mLayoutController = null;
    target.rlGoldDetection = null;
  }
}
