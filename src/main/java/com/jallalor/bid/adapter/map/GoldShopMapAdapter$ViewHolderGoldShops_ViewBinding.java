/*
 * Binds the item views of a gold-shop map card into a GoldShopMapAdapter.ViewHolderGoldShops and
 * clears them again. The constructor looks up each view by its resource id inside the inflated
 * card and stores it in the holder's matching field. unbind later sets those same twelve fields to
 * null. The holder is the binding's only state, so unbind can run once per binding and a second
 * call fails.
 */
package com.jallalor.bid.adapter.map;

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

public class GoldShopMapAdapter$ViewHolderGoldShops_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private GoldShopMapAdapter.ViewHolderGoldShops target;

  /**
   * source is the root of the inflated card. Every view below must be found inside it.
   */
  public GoldShopMapAdapter$ViewHolderGoldShops_ViewBinding(GoldShopMapAdapter.ViewHolderGoldShops target,
      View source) {
    this.target = target;

    // Each lookup requires a view with this id and type. If the layout lacks the id or has another
    // class there, the quoted field name is used in the error message.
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
    GoldShopMapAdapter.ViewHolderGoldShops target = this.target;
    // Calling unbind twice on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the holder even though the fields are
    // cleared afterwards.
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
  }
}
